/*
 * Names each condition an alert row can show; ten of them have a solution registered in
 * HealthcheckApp.
 */
package com.evroria.sportup.Alerts

enum class EAlert
{
    LOCATION,
    PEDOMETER,
    BLUETOOTH,
    INTERNET,
    SERVERS,
    TTS,
    PERMISSION,
    GOOGLE_SERVICES,
    PAYMENT,
    VERSION,
    MANDATORY_MESSAGE,
    REQUEST_FRIENDSHIP,
    IO,
    SQL,
    BATTERY_OPTIMISATION,
    HAVE_EVENTS_FROM_FRIENDS,
    MATCHING
}
