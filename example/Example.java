/*
 * Builds a User from up to four command-line arguments, validates it through ValidatorCenter under
 * the form "user", and prints the verdict and then one line per failing property with its message.
 */
import java.util.Map;

import com.taldario.framework.entity.Entity;
import com.taldario.framework.validator.ValidatorCenter;

/**
 * Validates a user made from the command line (name, age, password, confirm) against the form
 * "user" of example/conf/validator/validator.xml.
 */
public class Example {

	public static class User extends Entity {
		private String name;
		private String age;
		private String password;
		private String confirm;

		public String getName() {
			return name;
		}

		public String getAge() {
			return age;
		}

		public String getPassword() {
			return password;
		}

		public String getConfirm() {
			return confirm;
		}
	}

	public static void main(String[] args) {
		User user = new User();
		// Missing arguments leave fields null, so running with two arguments validates a null
		// password and confirm.
		user.name = args.length > 0 ? args[0] : null;
		user.age = args.length > 1 ? args[1] : null;
		user.password = args.length > 2 ? args[2] : null;
		user.confirm = args.length > 3 ? args[3] : null;
		ValidatorCenter center = new ValidatorCenter("user", user);
		System.out.println(user.getEntityName() + " validated: " + center.isValidated());
		// Entries are iterated as Object and cast to Map.Entry before key and value are read.
		for (Object error : center.getErrors().entrySet()) {
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) error;
			System.out.println(entry.getKey() + ": " + entry.getValue());
		}
	}
}
