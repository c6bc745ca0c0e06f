// Stand-in for RuStore's review flow handle.
package ru.rustore.sdk.review.model

class ReviewInfo
