/*
 * Callback that receives a tapped calendar day as yyyy-MM-dd text.
 */
package calendar;

public interface CalendarListener {
    void showDateDetails(String date);
}
