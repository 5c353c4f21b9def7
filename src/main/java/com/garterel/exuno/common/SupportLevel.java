package com.garterel.exuno.common;

/**
 * All SupportLevels must override the base toString to return a nice String representation
 */
public enum SupportLevel {
	/**
	 * Equivalent to specifying a null value
	 */
	UNKNOWN {
		// The spelling returned here is the display form; name() still gives the upper-case
		// constant for valueOf lookups.
		@Override
		public String toString() {
			return "Unknown";
		}
	},
	/**
	 * This template has been written and fully tested for the stated platform
	 */
	SUPPORTED {
		@Override
		public String toString() {
			return "Supported";
		}
	},
	/**
	 * This template is known to not be compatible with the stated platform
	 */
	UNSUPPORTED {
		@Override
		public String toString() {
			return "Unsupported";
		}
	},
	/**
	 * This template has been written for the stated platform but not tested
	 */
	UNTESTED {
		@Override
		public String toString() {
			return "Untested";
		}
	}
}
