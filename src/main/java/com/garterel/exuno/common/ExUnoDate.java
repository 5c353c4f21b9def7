/*
 * Converts between dates, timestamp strings, epoch numbers and named relative times.
 * toDate(String) tries three things in turn: a Time label, then a 20- or 24-character timestamp,
 * then a 13- or 10-digit epoch value. It fails with ExUnoException when none of these yields a
 * date. Each Time constant works its date out from the clock on every call, through the private
 * getDate helper, and formats it with getTimestamp. No state is shared: each call builds its own
 * Calendar or SimpleDateFormat.
 */
package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The ExUnoDate is a {@link java.util.Date} helper class. It provides a set of 
 * static methods that are helpful for manipulating dates
 */
public class ExUnoDate {
    /**
     * The default timestamp format
     */
    public static final String YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ssZ";
    
    /**
     * Gets a {@link java.util.Date} representation relative to "now".
     * 
     * This method uses a new {@link java.util.Calendar} instance to perform the math
     * 
     * @param field
     *     The field of the {@link java.util.Calendar} to add to
     * @param amount
     *     The amount to add
     * 
     * @return
     *     The date of the desired amount of time relative to "now".
     */
    private static Date getDate(int field, int amount) {
        // Calendar.getInstance starts at the current time in the default time zone and locale, and
        // add then moves one field by the signed amount, carrying into larger fields as needed.
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar.getTime();
    }
    
    /**
     * Gets a timestamp of the passed in {@link java.util.Date}
     * @param date
     *     The date to get the timestamp for
     * @return
     *     The timestamp for the passed in date
     */
    public static String getTimestamp(Date date) {
        // A fresh formatter is built per call, since SimpleDateFormat instances are not
        // thread-safe. Output uses the default time zone, and the Z pattern writes an offset such
        // as +0100, giving a 24-character string.
        DateFormat dateFormat = new SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_Z);
        ExUnoLogger.trace("Converting date to timestamp with format: ", YYYY_MM_DD_T_HH_MM_SS_Z);
        return dateFormat.format(date);
    }
    
    /**
     * Converts the time in milliseconds since the epoch into a {@link java.util.Date}
     * 
     * @param millisecondsSinceEpoch
     *     The milliseconds since epoch
     * @return
     *     The {@link java.util.Date} that represents that time in milliseconds since epoch
     */
    public static Date toDate(long millisecondsSinceEpoch) {
        ExUnoLogger.trace("Converting milliseconds to Date: ", millisecondsSinceEpoch);
        // Negative values give dates before the epoch; no range check is made.
        return new Date(millisecondsSinceEpoch);
    }
    
    /**
     * Converts a String into a {@link java.util.Date}
     * 
     * @param date
     *     The date as a String
     * @return
     *     The {@link java.util.Date} that is represented by the passed in date string
     *     
     * @throws com.garterel.exuno.common.ExUnoException
     *     ExUnoException is thrown when the specified {@link java.lang.String} could not be parsed
     *     as a given date
     */
    public static Date toDate(String date) throws ExUnoException {
        
        // Stays null when no branch below produces a date; the check after the branches turns that
        // into an ExUnoException.
        Date returnDate = null;
        // The match is against the Time labels from toString, exact and case-sensitive, so "1 Hour
        // Ago" matches but "ONE_HOUR_AGO" does not. The date must not be null, since the next
        // branch calls trim on it.
        if(Time.hasEnum(date)) {
            ExUnoLogger.trace("Generating Date from Enum: ", date);
            // fromString cannot return null here because hasEnum just matched the same label. The
            // date is relative to the moment of this call.
            returnDate = Time.fromString(date).getDate();
        } else if (date.trim().length() == 24 || date.trim().length() == 20) {
            // 24 characters for a "+0000" style offset, 20 for a trailing "Z"
            ExUnoLogger.trace("Parsing Date from Timestamp: ", date);
            // The trimmed string is parsed, like the length that was checked.
            String parseDate = date.trim();
            try {
                
                // The Z pattern letter parses numeric offsets like +0000, not a literal Z, so a
                // 20-character value ending in Z is rewritten to 24 characters ending in +0000.
                // The $ anchor limits the swap to the last character.
                if(parseDate.endsWith("Z")) {
                    parseDate = parseDate.replaceFirst("Z$", "+0000");
                }
                
                DateFormat dateFormat = new SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_Z);
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over; for
                // example, month 13 becomes January of the next year rather than failing.
                returnDate = dateFormat.parse(parseDate);
            } catch (ParseException exception) {
                ExUnoLogger.trace("Could not parse Date from: ", parseDate);
                // The ParseException is wrapped so callers only deal with ExUnoException.
                throw new ExUnoException(exception);
            }
        } else {
            // Unlike the timestamp branch, these length checks use the untrimmed string, so a
            // number with surrounding spaces matches neither length and ends in the null check.
            ExUnoLogger.trace("Parsing Date from Milliseconds: ", date);
            try {
                if(date.length() == 13) {
                    ExUnoLogger.trace("Parsing Date from Milliseconds Since Epoch: ", date);
                    // Long.parseLong accepts a leading sign, so a 13-character value such as
                    // "-123456789012" gives a date before the epoch.
                    returnDate = new Date(Long.parseLong(date));
                } else if(date.length() == 10) {
                    ExUnoLogger.trace("Parsing Date from Seconds Since Epoch: ", date);
                    // The multiplication is done in long; the largest 10-digit value, 9999999999,
                    // times 1000 fits easily. For example, "1000000000" becomes 1000000000000
                    // milliseconds.
                    returnDate = new Date(Long.parseLong(date)*1000L);
                }
            } catch (NumberFormatException exception) {
                ExUnoLogger.trace("Could not parse Date from: ", date);
                // Reached for a value of the right length that is not a number, such as
                // "abcdefghij".
                throw new ExUnoException(exception);
            }
        }
        
        if(returnDate == null) {
            // Reached when the length matched no branch, e.g. a 12-digit number or an empty
            // string.
            throw new ExUnoException("Could not parse Date from: " + date);
        }
        
        return returnDate;
    }
    
    /**
     * A point in time that can be expressed as a timestamp, a {@link java.util.Date}
     * or milliseconds since the epoch
     */
    public interface TimeEnum {
        /**
         * Gets the timestamp for the {@link java.util.Date}
         * 
         * @return
         *     The timestamp for the {@link java.util.Date}
         */
        String getTimestamp();
    
        /**
         * Gets the {@link java.util.Date}
         * 
         * @return
         *     The {@link java.util.Date}
         */
        Date getDate();
    
        /**
         * For the relative constants this is computed from the clock on each call, so it can
         * differ from an earlier getDate result on the same constant.
         */
        long getMillisecondsSinceEpoch();
    }

    /**
     * The toString labels are the exact strings toDate(String) accepts, so changing a label
     * changes which input parses.
     */
    public enum Time implements ExUnoDate.TimeEnum {
        NOW {
            @Override
            public String toString() {
                return "Now";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // A new Date is taken at each call, so NOW never holds a fixed instant.
                return new Date();
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        ONE_MINUTE_AGO {
            @Override
            public String toString() {
                return "1 Minute Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // The minute offsets are exact: subtracting minutes is not affected by
                // daylight-saving changes, so five minutes is always 300000 milliseconds.
                return ExUnoDate.getDate(Calendar.MINUTE, -1);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        FIVE_MINUTES_AGO {
            @Override
            public String toString() {
                return "5 Minutes Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                return ExUnoDate.getDate(Calendar.MINUTE, -5);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        TEN_MINUTES_AGO {
            @Override
            public String toString() {
                return "10 Minutes Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                return ExUnoDate.getDate(Calendar.MINUTE, -10);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        FIFTEEN_MINUTES_AGO {
            @Override
            public String toString() {
                return "15 Minutes Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                return ExUnoDate.getDate(Calendar.MINUTE, -15);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        TWENTY_MINUTES_AGO {
            @Override
            public String toString() {
                return "20 Minutes Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
                
            @Override
            public Date getDate() {
                return ExUnoDate.getDate(Calendar.MINUTE, -20);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        THIRTY_MINUTES_AGO {
            @Override
            public String toString() {
                return "30 Minutes Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
                
            @Override
            public Date getDate() {
                return ExUnoDate.getDate(Calendar.MINUTE, -30);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        ONE_HOUR_AGO {
            @Override
            public String toString() {
                return "1 Hour Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // For add, Calendar.HOUR behaves like HOUR_OF_DAY, so this subtracts exactly one
                // hour.
                return ExUnoDate.getDate(Calendar.HOUR, -1);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        ONE_DAY_AGO {
            @Override
            public String toString() {
                return "1 Day Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // DATE moves by calendar days, so across a daylight-saving change the gap can be
                // 23 or 25 hours rather than 24.
                return ExUnoDate.getDate(Calendar.DATE, -1);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        ONE_WEEK_AGO {
            @Override
            public String toString() {
                return "1 Week Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // Seven calendar days, with the same daylight-saving effect as one day.
                return ExUnoDate.getDate(Calendar.DATE, -7);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        ONE_MONTH_AGO {
            @Override
            public String toString() {
                return "1 Month Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // If the current day does not exist in the previous month, Calendar clamps it to
                // that month's last day, so the 31st maps to the 30th, 29th or 28th.
                return ExUnoDate.getDate(Calendar.MONTH, -1);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        ONE_YEAR_AGO {
            @Override
            public String toString() {
                return "1 Year Ago";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
            
            @Override
            public Date getDate() {
                // A leap day moves to the 28th of the previous year's February, because that year
                // has no 29th.
                return ExUnoDate.getDate(Calendar.YEAR, -1);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        },
        EPOCH {
            @Override
            public String toString() {
                return "The Epoch";
            }

            @Override
            public String getTimestamp() {
                return ExUnoDate.getTimestamp(this.getDate());
            }
             
            @Override
            public Date getDate() {
                // The instant is fixed, but getTimestamp formats it in the default time zone, so
                // the text shows midnight only when the offset is +0000.
                return new Date(0L);
            }
            
            @Override
            public long getMillisecondsSinceEpoch() {
                return this.getDate().getTime();
            }
        };
        
        /**
         * Linear scan over the labels, not the constant names. Returns null for an unknown or null
         * value, so callers should check with hasEnum first, as toDate does.
         */
        public static Time fromString(String value) {
            for(Time timeEnum : Time.values()) {
                if(timeEnum.toString().equals(value)) {
                    return timeEnum;
                }
            }
            
            return null;
        }
        
        /**
         * Same exact-label scan as fromString, returning false instead of null, so a null value
         * gives false.
         */
        public static boolean hasEnum(String value) {
            for(Time timeEnum : Time.values()) {
                if(timeEnum.toString().equals(value)) {
                    return true;
                }
            }
            
            return false;
        }
    }
}
