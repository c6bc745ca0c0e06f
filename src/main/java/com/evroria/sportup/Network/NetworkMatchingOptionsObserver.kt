/*
 * Observer that receives challenges as a single PayloadMatchingList per call.
 */
package com.evroria.sportup.Network

import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatchingList

interface NetworkMatchingOptionsObserver {
    fun takeChallenges(challenges: PayloadMatchingList)
}
