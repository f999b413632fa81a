/*
 * One exercise row; DatabaseManager fills every field but duration, which stays 0.
 */
package model;

public final class Exercise {
    public String name;
    public String description;
    public String imageUrl;
    public int duration;
}
