package com.selbero.azimov.services;

/**
 * Posted when the user's session registrations change.
 */
public class RegistrationStateEvent {
}
