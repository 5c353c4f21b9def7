package com.garterel.exuno.result;

import java.util.Date;

/**
 * A labelled span of time between a start and an end, as measured by
 * {@link com.garterel.exuno.common.ExUnoTimer}.
 *
 */
public class ExUnoDuration {

    private String label;
    private Date startTime;
    private Date endTime;

    /**
     * A duration from startTime to endTime.
     */
    public ExUnoDuration(String label, Date startTime, Date endTime) {
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The duration ends now.
     */
    public ExUnoDuration(String label, Date startTime) {
        // The end time is taken once, here, so the duration does not keep growing after
        // construction.
        this(label, startTime, new Date());
    }

    /**
     * An unlabelled duration that ends now.
     */
    public ExUnoDuration(Date startTime) {
        this("", startTime);
    }

    /**
     * @return the label of the duration
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return when the duration started
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * @return when the duration ended
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * @return the length in milliseconds
     */
    public long getMilliseconds() {
        // Negative when endTime is before startTime; the bar then gets length 0.
        return endTime.getTime() - startTime.getTime();
    }

    /**
     * @return the length in seconds
     */
    public double getSeconds() {
        return getMilliseconds() / 1000.0;
    }

    /**
     * Draws this duration as a bar of width characters between two '|', placed and sized as a
     * fraction of the overall duration. For example, the second half of the overall duration at
     * width 10 gives "|     =====|".
     *
     * @param overall the duration the bar is measured against
     * @param width the number of characters between the two '|'
     * @return the bar
     */
    public String toVisualTimeString(ExUnoDuration overall, int width) {
        // An overall duration of 0 ms counts as 1 ms, to avoid dividing by zero.
        double overallMilliseconds = Math.max(1, overall.getMilliseconds());
        // Start relative to the overall start, scaled to width and clamped to 0..width. Overall 0
        // to 1000 ms, this starting at 500, width 10: offset 5.
        int offset = (int) Math.max(0, Math.min(width, Math.round((startTime.getTime() - overall.getStartTime().getTime()) / overallMilliseconds * width)));
        // Clamped to width - offset so the bar never passes the closing '|'. 500 ms of 1000 at
        // width 10 gives 5.
        int length = (int) Math.max(0, Math.min(width - offset, Math.round(getMilliseconds() / overallMilliseconds * width)));

        return "|" + " ".repeat(offset) + "=".repeat(length) + " ".repeat(width - offset - length) + "|";
    }
}
