package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoDuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The ExUnoTimer is a timing mechanism that is used to time discrete points of an application
 * that are measured within a ThreadLocal. In order to time, it is only necessary to use the
 * {@link #captureTime(String)} method
 * 
 * After implementing the capture time calls within the application (see
 * {@link com.garterel.exuno.common.ExUnoTimer#captureTime(String)}), the {@link #logDurations()}
 * is called. This will dump a debug Log statement that dumps a visual representation of the time
 * passed between the points 
 */
public final class ExUnoTimer {
    
    // For this class to be used, only the static methods should be called. As such,
    // we are making all the constructors private because all the methods are static
    private ExUnoTimer() {}
    
    /**
     * Inheritable values are passed to child threads by reference, so children share and add to
     * the parent's maps.
     */
    private static final InheritableThreadLocal<Date> THREAD_LOCAL_START_TIME = new InheritableThreadLocal<Date>();
    /**
     * Start times are keyed by time point name. A skip list map keeps names sorted and tolerates
     * access from several threads.
     */
    private static final InheritableThreadLocal<ConcurrentSkipListMap<String, Date>> THREAD_LOCAL_TIME_POINTS = new InheritableThreadLocal<ConcurrentSkipListMap<String, Date>>();
    /**
     * End times use the same names as start times, and a duration is formed only where both exist.
     */
    private static final InheritableThreadLocal<ConcurrentSkipListMap<String, Date>> THREAD_LOCAL_END_TIME_POINTS = new InheritableThreadLocal<ConcurrentSkipListMap<String, Date>>();
  
    private static Date getStartTime() {
        return THREAD_LOCAL_START_TIME.get();
    }

    private static ConcurrentSkipListMap<String, Date> getTimePoints() {
        return THREAD_LOCAL_TIME_POINTS.get();
    }

    private static ConcurrentSkipListMap<String, Date> getEndTimePoints() {
        return THREAD_LOCAL_END_TIME_POINTS.get();
    }

    /**
     * Indicates whether the ExUnoTimer is initialized or not
     * 
     * @return 
     *     True if initialized, false if not
     */
    public static boolean initialized() {
        // All three values must be present. A thread holding only some of them counts as
        // uninitialized and is reset by captureTime().
        return (getStartTime() != null && getTimePoints() != null && getEndTimePoints() != null);
    }
    
    /**
     * Initialize the ExUnoTimer for use in the ThreadLocal
     */
    public static void init() {
        ExUnoLogger.trace("Setting ThreadLocal ExUnoTimer");
        // Calling init() again discards any time points captured before.
        THREAD_LOCAL_START_TIME.set(new Date());
        THREAD_LOCAL_TIME_POINTS.set(new ConcurrentSkipListMap<String, Date>());
        THREAD_LOCAL_END_TIME_POINTS.set(new ConcurrentSkipListMap<String, Date>());
        ExUnoLogger.trace("ThreadLocal ExUnoTimer Set");

    }

    /**
     * Indicates whether the ExUnoTimer is set in the ThreadLocal or not
     * 
     * @return 
     *     True if set, false if not
     */
    public static boolean isSet() {
        return getStartTime() != null;
    }

    /**
     * Removes the ExUnoTimer from the ThreadLocal cache
     */
    public static void unset() {
        ExUnoLogger.trace("Unsetting ThreadLocal ExUnoTimer");
        // Remove all three values so pooled threads don't keep stale points from an earlier task.
        THREAD_LOCAL_START_TIME.remove();
        THREAD_LOCAL_TIME_POINTS.remove();
        THREAD_LOCAL_END_TIME_POINTS.remove();
        ExUnoLogger.trace("ThreadLocal ExUnoTimer Unset");
    }
  
    /**
     * Captures the current time as a time point by name
     * 
     * Capturing the time through this method can be done at any point in the application.
     * To mark the end of the duration, the same time point name must be passed in to
     * {@link #logSecondsSince(String)}
     * 
     * When {@link #logDurations()} is called, the output contains the time taken
     * between each captured time point and its end.
     * 
     * If the timer is not yet initialized for the current thread, it is initialized first.
     * 
     * @param timePoint
     *     The name of the time point to capture the time for
     */
    public static void captureTime(String timePoint) {
        
        if(!initialized()) {
            init();
        }
        
        ExUnoLogger.debug("Time Point '", timePoint, "'");
        Date now = new Date();
        // Capturing the same name again replaces its start time; an end time already recorded
        // under that name is kept.
        getTimePoints().put(timePoint, now);
    }
  
    /**
     * Logs the duration since the previously captured time point
     * 
     * If the time point was not captured, an error is logged instead.
     * 
     * @param timePoint
     *     The name of the time point that was captured
     */
    public static void logSecondsSince(String timePoint) {
        logSecondsSince(timePoint, "");
    }
 
    /**
     * Logs the duration since the previously captured time point
     * 
     * If the time point was not captured, an error is logged instead.
     * 
     * @param timePoint
     *     The name of the time point that was captured
     * @param teardownFlag
     *     A message that is displayed at the end of the log
     */
    public static void logSecondsSince(String timePoint, String teardownFlag) {

        // Reading start points needs initialized() first, because getTimePoints() returns null on
        // an unset thread.
        Date start = initialized() ? getTimePoint(timePoint) : null;

        if (start == null) {
            ExUnoLogger.error("Time Point Not Found: ", timePoint);
            return;
        }

        Date now = new Date();

        // The end time is overwritten on each call, so only the latest end for a name is reported.
        getEndTimePoints().put(timePoint, now);

        ExUnoDuration timeSince = new ExUnoDuration("Run Time Since '" + timePoint, start, now);

        ExUnoLogger.debug("Run Time Since '", timePoint, "': ", timeSince.getSeconds(), " seconds.", teardownFlag);
    }

    /**
     * Calculates the number of milliseconds since the passed in time point was captured
     * 
     * @param startTimePoint
     *     The time point to calculate the duration from
     * @return
     *     The number of milliseconds since the captured time point
     */
    public static Long millisecondsSince(String startTimePoint) {

        ExUnoLogger.trace("Calculating Time Since: ", startTimePoint);

        if (!initialized()) {
            ExUnoLogger.warn("Time Point not found: ", startTimePoint);
            // A missing point returns 1 rather than 0 or an error, so callers can't tell it apart
            // from a real 1 ms duration.
            return 1L;
        }

        Date start = getTimePoint(startTimePoint);

        if (start == null) {
            ExUnoLogger.warn("Time Point not found: ", startTimePoint);
            return 1L;
        }

        ExUnoDuration duration = new ExUnoDuration(start);
        return duration.getMilliseconds();
    }

    /**
     * Calculates the number of milliseconds between the passed in capture time points
     * 
     * @param firstTimePoint
     *     The first time point of the duration 
     * @param secondTimePoint
     *     The second time point, marking the separation between the first and this time point 
     * @return
     *     The number of milliseconds between the two time points
     */
    public static Long millisecondsBetween(String firstTimePoint, String secondTimePoint) {

        ExUnoLogger.trace("Calculating Time Between Time Points '", firstTimePoint, "' and '", secondTimePoint, "'");

        if (!initialized()) {
            ExUnoLogger.warn("Time Point not found: ", firstTimePoint);
            ExUnoLogger.warn("Time Point not found: ", secondTimePoint);
            return 1L;
        }

        // Each lookup reads the current time separately, so the difference can be off by the few
        // milliseconds between the two calls.
        long timeSinceFirst = millisecondsSince(firstTimePoint);
        long timeSinceSecond = millisecondsSince(secondTimePoint);

        // Take the larger of the time differences and subtract the smaller (since it has been captured more 
        //   recently to get the duration between the two points)
        if (timeSinceFirst > timeSinceSecond) {
            // The result is the absolute gap. If a point is missing its value is 1, which makes
            // the result meaningless rather than failing.
            return timeSinceFirst - timeSinceSecond;
        }

        return timeSinceSecond - timeSinceFirst;
    }

    /**
     * Logs the discrete time durations between the captured time points
     * 
     * The durations are logged sorted by their start time, together with the overall
     * duration since the timer was initialized.
     * 
     * If the timer was not initialized, then no durations are logged (only the Log statement with
     * the "No durations to log" message)
     */
    public static void logDurations() {

        ExUnoLogger.debug("Generating Run Time Duration Report");

        if (!initialized()) {
            ExUnoLogger.debug("No durations to log");
            return;
        }
    
        // Get the overall duration from ExUnoTimer start (ie. generation) to "now"
        //   (when the logDurations() method is called)
        ExUnoDuration overallDuration = new ExUnoDuration("Overall Duration", getStartTime());

        // The list always holds the overall duration, so it has at least one entry once the timer
        // is initialized.
        List<ExUnoDuration> durations = sortDurationsByStartTime(getDurations(overallDuration));

        if (durations == null || durations.size() == 0) {
            ExUnoLogger.debug("No durations to log");
            return;
        }
    
        ExUnoLogger.debug("Logging ", durations.size(), " durations.");

        ExUnoLogger.debug(getVisualReport(overallDuration, durations).toString());

        ExUnoLogger.trace("Done Logging All Time Points");
    }
    
    /**
     * Gets the visual report timer time points
     * 
     * @param overallDuration
     *     The entire duration representing the passed in durations
     * @param durations
     *     The list of durations between time points
     * @return
     *     The visual report counting the duration time between time points
     */
    private static StringBuilder getVisualReport(ExUnoDuration overallDuration, List<ExUnoDuration> durations) {
        
        StringBuilder logBuilder = new StringBuilder();

        for (ExUnoDuration duration : durations) {
            
            String formattedTime = formatSeconds(duration.getSeconds());

            logBuilder
                .append("\n")
                .append(formattedTime).append("s ")
                .append(duration.toVisualTimeString(overallDuration, 100)).append(" ")
                .append(duration.getLabel());
        }
        
        return logBuilder;
    }

    /**
     * Gets the overall duration and all durations of the captured time points that have an end
     * 
     * @param overallDuration
     *     The entire duration
     * @return
     *     A list of the overall duration and the durations between each captured time point
     *     and its end time point
     */
    private static List<ExUnoDuration> getDurations(ExUnoDuration overallDuration) {
        
        ExUnoLogger.trace("Getting durations ordered by start time.");
        
        ConcurrentSkipListMap<String, Date> tStartTimes = getTimePoints();
        ConcurrentSkipListMap<String, Date> tEndTimes = getEndTimePoints();
        
        List<ExUnoDuration> durations = new ArrayList<ExUnoDuration>();
        durations.add(overallDuration);
        
        for (Map.Entry<String, Date> tTimeEntry : tStartTimes.entrySet()) {
            
            // Get the Time Point Name
            String tTimeName = tTimeEntry.getKey();
            // Get the Time Point captured by this name
            Date tPointStartTime = tTimeEntry.getValue();
            //Get the End Time Point by this name
            Date tPointEndTime = tEndTimes.get(tTimeName);
            
            if(tPointEndTime == null) {
            	// There was no finish time captured, do not add a duration
            	continue;
            }
            
            ExUnoLogger.trace("Detected duration '", tTimeName, "' from '", tPointStartTime, "' to '", tPointEndTime);
            
            // Durations are built from the end time map, and start times with no end time were
            // skipped above.
            durations.add(new ExUnoDuration(tTimeName, tPointStartTime, tEndTimes.get(tTimeName)));
        }
        
        ExUnoLogger.trace("Done ordering durations by start time.");
        return durations;
    }
    
    /**
     * Formats a time in seconds with three decimal places
     * 
     * @param seconds
     *     The number of seconds
     * @return
     *     The formatted number of seconds
     */
    private static String formatSeconds(double seconds) {
        // Right aligned in 8 characters with 3 decimal places, for example 1.5 becomes "   1.500",
        // so the bars line up.
        return String.format("%8.3f", seconds);
    }

    /**
     * Sorts the durations by their start time points (ascending order)
     * 
     * If two start time points are the same, then ordered by the end time points 
     * descending, so the longer duration comes first.
     *
     * @param durations
     *     The list of durations to sort
     * 
     * @return
     *     The sorted list of durations
     */
    private static List<ExUnoDuration> sortDurationsByStartTime(List<ExUnoDuration> durations) {

        // Sort the list
        Collections.sort(durations, new Comparator<ExUnoDuration>() {
            @Override
            public int compare(ExUnoDuration duration1, ExUnoDuration duration2) {

                // Compare the start time points
                int startComp = duration1.getStartTime().compareTo(duration2.getStartTime());

                // If they are the same, sort by the end time points
                // The longer times should come first
                if (startComp == 0) {

                    ExUnoLogger.trace("Same starting time point, sorting by ending time point");

                    // Reverse order, so the later end time comes first
                    return duration2.getEndTime().compareTo(duration1.getEndTime());
                }

                return startComp;
            }
        });

        return durations;
    }

    /**
     * Gets the cached time point
     * 
     * @param name
     *     The name of the time point to get
     * @return
     *     The {@link java.util.Date} captured at the supplied name
     */
    private static Date getTimePoint(String name) {
        return getTimePoints().get(name);
    }
}
