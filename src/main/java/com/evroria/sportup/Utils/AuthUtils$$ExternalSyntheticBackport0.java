/*
 * Declares an empty final class with no members.
 */
package com.evroria.sportup.Utils;

public final class AuthUtils$$ExternalSyntheticBackport0 {
}
