/*
 * Declares an event tied to a resource and a six-level severity scale whose constants carry
 * numbers from 0 to 100 in steps of 20. Every severity comparison goes through toInt, so any
 * SeverityEnum can be compared with a Severity.
 */
package com.garterel.exuno.result;

import java.util.Date;

/**
 * A ResourceEvent is something notable that happened in relation to a {@link IResource}.
 * The ResourceEvent contains classifying information about that event including a type,
 * message, recommendation, severity.
 *
 */
public interface IResourceEvent {
    /**
     * Interface fields are implicitly public static final, so the modifiers here change nothing.
     */
    public static final String NO_RECOMMENDATION = "No Recommendation";

    String getType();

    String getTypeLabel();

    String getMessage();

    String getRecommendation();

    Severity getSeverity();

    Date getTimestamp();

    String toString();

    String toString(int spaces);

    boolean equals(IResourceEvent other);

    interface SeverityEnum {

        int toInt();

        boolean isMoreSevere(SeverityEnum other);

        boolean isLessSevere(SeverityEnum other);

        boolean equals(SeverityEnum other);
    }

    public static enum Severity implements SeverityEnum {
        FATAL {
            // The display names differ from the constant names, which name() still returns.
            public String toString() {
                return "Fatal";
            }

            public int toInt() {
                return 100;
            }
        },
        CRITICAL {
            public String toString() {
                return "Critical";
            }

            public int toInt() {
                return 80;
            }
        },
        SERIOUS {
            public String toString() {
                return "Serious";
            }

            public int toInt() {
                return 60;
            }
        },
        WARNING {
            public String toString() {
                return "Warning";
            }

            public int toInt() {
                return 40;
            }
        },
        INFO {
            public String toString() {
                return "Info";
            }

            public int toInt() {
                return 20;
            }
        },
        DEBUG {
            public String toString() {
                return "Debug";
            }

            public int toInt() {
                return 0;
            }
        };

        /**
         * Strict comparison: WARNING.isMoreSevere(INFO) is 40 > 20, so true, while a level is
         * neither more nor less severe than itself.
         */
        public boolean isMoreSevere(SeverityEnum other) {
            return this.toInt() > other.toInt();
        }

        public boolean isLessSevere(SeverityEnum other) {
            return this.toInt() < other.toInt();
        }

        /**
         * Overloads the final Enum.equals and compares numbers, so two SeverityEnum values of
         * different types with the same toInt count as equal.
         */
        public boolean equals(SeverityEnum other) {
            return this.toInt() == other.toInt();
        }
    }
}
