// Stand-in for SDKit PayLib's backend failures (no call through the stand-ins raises them).
package com.sdkit.paylib.paylibpayment.api.domain.entity.error

sealed class PayLibBackendFailure : Exception() {
    class NoInternetError : PayLibBackendFailure()
    class TimeoutError : PayLibBackendFailure()
}
