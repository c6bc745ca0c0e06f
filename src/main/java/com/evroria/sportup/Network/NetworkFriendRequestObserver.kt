/*
 * Observer called for a friend request; the callback itself carries no data.
 */
package com.evroria.sportup.Network

interface NetworkFriendRequestObserver {
    fun takeRequest()
}
