package validation;

// The error a screen's validateInput throws when a control's input is not accepted.
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
