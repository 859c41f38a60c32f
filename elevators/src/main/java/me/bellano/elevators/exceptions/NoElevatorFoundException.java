/*
 * Signals that a vertical scan reached the world limit without finding an elevator.
 */
package me.bellano.elevators.exceptions;

public class NoElevatorFoundException extends Exception {

}
