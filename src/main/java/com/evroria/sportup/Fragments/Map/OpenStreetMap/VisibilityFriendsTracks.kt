/*
 * Contract for showing or hiding one friend's track by uuid.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap

interface VisibilityFriendsTracks {
    fun disclose(uuid: String)
    fun hide(uuid: String)
}
