/*
 * Validates one bean against one form with Apache Commons Validator and turns each failure into a
 * message for that property. The rule files are loaded once into a shared ValidatorResources when
 * the class initialises. The constructor validates at once, so errors and isValidated are ready
 * when it returns. For each failed action, the message template and its argument texts come from
 * the applicationResources bundle and are merged with MessageFormat.
 */
package com.taldario.framework.validator;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.validator.Arg;
import org.apache.commons.validator.Field;
import org.apache.commons.validator.Form;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorAction;
import org.apache.commons.validator.ValidatorException;
import org.apache.commons.validator.ValidatorResources;
import org.apache.commons.validator.ValidatorResult;
import org.apache.commons.validator.ValidatorResults;
import org.xml.sax.SAXException;

public class ValidatorCenter {

	/**
	 * A key missing from this bundle makes getString throw, and the constructor catches that and
	 * marks the bean invalid.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle
			.getBundle("applicationResources");

	private static String[] validatorFiles = {
			"/conf/validator/validator.xml",
			"/conf/validator/validator-rules.xml" };
	private static ValidatorResources resources = null;
	static {
		if (resources == null) {
			int length = validatorFiles.length;
			InputStream[] ins = new InputStream[length];
			try {
				for (int index = 0; index < length; index++) {
					ins[index] = ValidatorCenter.class
							.getResourceAsStream(validatorFiles[index]);
				}
				// Both streams go into one ValidatorResources so that the forms can refer to the
				// actions declared in the rules file.
				resources = new ValidatorResources(ins);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} finally {
				for (int index = 0; index < length; index++) {
					try {
						ins[index].close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private HashMap<String, Object> errors = new HashMap<String, Object>();
	private String formName;
	private Object validateObejct;
	private ValidatorResults results = null;
	/**
	 * Starts true and only ever changes to false, either on a failed action or on an exception
	 * during validation.
	 */
	private boolean isValidated = true;
	private static final String DEFAULT_MESSAGE = "未知";

	public ValidatorCenter(String formName, Object validateObejct) {
		this.formName = formName;
		this.validateObejct = validateObejct;
		try {
			validate();
		} catch (Exception e) {
			// A bean that could not be validated is not valid.
			isValidated = false;
			e.printStackTrace();
		}
	}

	private void validate() throws ValidatorException, IOException,
			SAXException {
		Validator v = new Validator(resources, formName);
		// Commons Validator matches this parameter by class name against the parameter types of
		// the rule methods, so the Object-typed methods in Validators receive this bean.
		v.setParameter("java.lang.Object", validateObejct);
		results = v.validate();
		setResults();
	}

	private void setResults() {
		// The form is looked up for the default locale, the same one used when the Validator was
		// created without a locale.
		Form form = resources.getForm(Locale.getDefault(), formName);
		Iterator<?> i = results.getPropertyNames().iterator();
		while (i.hasNext()) {
			String propertyKey = (String) i.next();
			Field field = form.getField(propertyKey);
			ValidatorResult result = results.getValidatorResult(propertyKey);
			Iterator<?> j = result.getActions();
			while (j.hasNext()) {
				String validatorKey = (String) j.next();
				ValidatorAction action = resources
						.getValidatorAction(validatorKey);
				// Only failing actions add a message, and errors is keyed by property, so if two
				// actions fail on one property only the later message is kept.
				if (!result.isValid(validatorKey)) {
					isValidated = false;
					String message = resourceBundle.getString(action.getMsg());
					Arg[] args = field.getArgs(validatorKey);
					Object[] messageValues = null;
					// A resource arg is replaced by its text from the bundle, and any other arg
					// uses its key as literal text. A null slot in args stays null in
					// messageValues.
					if (args != null && args.length > 0) {
						messageValues = new Object[args.length];
						for (int index = 0; index < messageValues.length; index++) {
							if (args[index] != null) {
								if (args[index].isResource()) {
									messageValues[index] = resourceBundle
											.getString(args[index].getKey());
								} else {
									messageValues[index] = args[index].getKey();
								}
							}
						}
					} else {
						// With no args, the default message fills the {0} placeholder.
						messageValues = new Object[] { DEFAULT_MESSAGE };
					}
					// For example, the template "{0} is required" with the values ["Name"] gives
					// "Name is required".
					errors.put(propertyKey,
							MessageFormat.format(message, messageValues));
				}
			}
		}
	}

	/**
	 * Returns the live map, so changes made by a caller are seen by later readers.
	 */
	public HashMap getErrors() {
		return errors;
	}

	/**
	 * Adds a message from the caller without changing isValidated.
	 */
	public void addErrors(String key, Object object) {
		errors.put(key, object);
	}

	public boolean isValidated() {
		return isValidated;
	}

	public Object getValidateObejct() {
		return validateObejct;
	}
}
