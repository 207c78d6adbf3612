/*
 * Stand-in for the easing.interpolator library's EasingType: names which end of an animation an
 * easing curve applies to (IN: the start, OUT: the end, INOUT: both).
 */
package easing.interpolator;

public class EasingType {

	public enum Type {
		IN, OUT, INOUT
	}
}
