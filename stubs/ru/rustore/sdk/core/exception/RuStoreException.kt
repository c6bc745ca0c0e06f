// Stand-in for the RuStore SDK's exception type.
package ru.rustore.sdk.core.exception

open class RuStoreException(message: String) : RuntimeException(message)
