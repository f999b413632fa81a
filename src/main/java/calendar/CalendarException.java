/*
 * Abstract checked exception type that calendar-specific errors can extend.
 */
package calendar;

public abstract class CalendarException extends Exception {
}
