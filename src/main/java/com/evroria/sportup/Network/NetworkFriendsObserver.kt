/*
 * Observer signalled through takeFriends, a callback that carries no data.
 */
package com.evroria.sportup.Network

interface NetworkFriendsObserver {
    fun takeFriends()
}
