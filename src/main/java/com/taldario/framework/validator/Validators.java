/*
 * Validation rule methods that Commons Validator calls with the bean and the field being checked.
 * Each reads the field's property as a string and reports whether it passes. Limits such as min,
 * max or compareField come from the field's vars. Most methods return false on a parse failure or
 * a missing var instead of throwing.
 */
package com.taldario.framework.validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.validator.Field;
import org.apache.commons.validator.GenericTypeValidator;
import org.apache.commons.validator.GenericValidator;
import org.apache.commons.validator.util.ValidatorUtils;

public class Validators {

	/**
	 * A null value, or one that holds only whitespace, fails.
	 */
	public static boolean validateRequired(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		return !GenericValidator.isBlankOrNull(value);
	}

	/**
	 * The check is the same as validateRequired and is applied to the property's string form.
	 */
	public static boolean validateArrayRequire(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		return !GenericValidator.isBlankOrNull(value);
	}

	/**
	 * Passes only if the date is strictly after minDate. A null value or a null minDate throws
	 * inside the outer try, so the result is false.
	 */
	public static boolean validateDateMin(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		String minDate = field.getVarValue("minDate");

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date dateValue;
			try {
				dateValue = dateFormat.parse(value);
			} catch (ParseException e) {
				// Other forms, such as 2030/01/02 or a Date's own text, are read by new Date(String).
				dateValue = new Date(value);
			}
			// The literal "today" is turned into today's date in the same pattern, so the string
			// comparison below still holds.
			if ("today".equals(minDate)) {
				minDate = dateFormat.format(new Date());
			}
			// The value is reformatted to zero-padded yyyy-MM-dd, so comparing the strings orders
			// them by date.
			value = dateFormat.format(dateValue);
			// A value on the same day as minDate fails as well.
			if (value.compareTo(minDate) <= 0) {
				return false;
			}
		} catch (Exception e) {

			return false;
		}

		return true;
	}

	/**
	 * The bounds are inclusive: with min 1 and max 10, "10" passes, "11" fails, and "abc" or a
	 * missing var fails.
	 */
	public static boolean validateIntRange(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		String minValue = field.getVarValue("min");
		String maxValue = field.getVarValue("max");

		try {
			return GenericValidator.isInRange(Integer.parseInt(value), Integer
					.parseInt(minValue), Integer.parseInt(maxValue));
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * A value equal to min passes. Non-numeric text, or a missing min, fails.
	 */
	public static boolean validateIntMin(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		String minValue = field.getVarValue("min");
		try {
			if (Integer.parseInt(value) < Integer.parseInt(minValue)) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * The float version of validateIntRange, also inclusive. For example, "2.5" is within min "1"
	 * and max "3".
	 */
	public static boolean validateFloatRange(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		String minValue = field.getVarValue("min");
		String maxValue = field.getVarValue("max");

		try {
			return GenericValidator.isInRange(Float.parseFloat(value), Float
					.parseFloat(minValue), Float.parseFloat(maxValue));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Zero counts as not filled in: "0" fails, "-3" passes, and blank or non-numeric text fails.
	 */
	public static boolean validateIntRequire(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		try {
			if (Integer.parseInt(value) == 0) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Compares this property with the property named in the compareField var, so two null values
	 * also fail.
	 */
	public static boolean validateEqual(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		String compareField = field.getVarValue("compareField");
		String compareValue = ValidatorUtils.getValueAsString(bean,
				compareField);
		if (value == null || compareValue == null || !value.equals(compareValue)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the parsed Byte, or null when the text is not a byte, rather than a boolean.
	 */
	public static Byte validateByte(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		return GenericTypeValidator.formatByte(value);
	}

	public static boolean validateInt(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		return GenericValidator.isInt(value);
	}

	/**
	 * The length vars are parsed outside any try, so a missing or non-numeric var throws out of
	 * the method. The bounds are inclusive: with min 2 and max 4, "ab" passes and "abcde" fails.
	 */
	public static boolean validateLengthRange(Object bean, Field field) {
		String value = ValidatorUtils.getValueAsString(bean, field
				.getProperty());
		int minLength = Integer.parseInt(field.getVarValue("minLength"));
		int maxLength = Integer.parseInt(field.getVarValue("maxLength"));
		if (value == null || minLength > value.length()
				|| value.length() > maxLength) {
			return false;
		}
		return true;
	}
}
