/*
 * Signals that a vertical scan hit a blocking block that is not an elevator.
 */
package me.bellano.elevators.exceptions;

public class PlayerWouldHitSomethingException extends Exception {

}
