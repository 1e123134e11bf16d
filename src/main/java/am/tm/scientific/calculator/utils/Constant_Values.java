/*
 * An empty interface that declares no constants and no methods.
 */
package am.tm.scientific.calculator.utils;

public interface Constant_Values {
}
