/*
 * Chooses whether UiCalculations.get returns a width or a height for an id.
 */
package com.mirabex.tunekast3.utils.calculations;

/**
 * Which side of a calculated size to read.
 */
public enum CalculationTypes {
	Width, Height
}
