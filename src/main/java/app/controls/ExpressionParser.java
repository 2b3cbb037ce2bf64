package app.controls;

import android.content.Context;
import android.text.TextUtils;

import com.teldavo.navigation.CITActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

import net.sourceforge.jeval.Evaluator;

public final class ExpressionParser {

    public static final String[] OPERATORS = new String[]{"+", "-", "/", "*", "%"};

    /**
     * Interface to let caller resolve @tokens , e.g resolve @fieldNames into values and return the object
     * Example labels min { @min-count } etc..
     */
    public interface ValueResolver {
        Object resolve(String token);
    }

    public enum TokenType {
        KEY,        //represents a String Key to resolve into @token
        TEXT,       //represents a normal String Data
        NUM,        //represents a Number Data
        DOUBLE,     //represents a Double Data
        OPERATOR,   //represents a mathematical operator
        CONCAT,     //represents a concatenation operator
        SPACE,      //represents a space data type
        DATE        //represents a Date data type
    }

    /**
     * Evaluates a string expression containing values like @tokens, strings, doubles, math functions etc.. And returns the final result
     * @param context   a context see: {@link Context}
     * @param value     String expression to be evaluated
     * @param resolver   caller should implement this in order to resolve the @field names instead of parser doing it! Value resolved by the resolver would be used for e.g {@literal !"@last_name" + " " + "@first_name" }
     * @return          evaluated Object
     */
    public static Object evaluate(Context context, String value, ValueResolver resolver) {
        String result = "";

        if (TextUtils.isEmpty(value)) {
            return value;
        }
        //If its like a string template eg: "{ @name } is {@age } years old!"
        //We need to break it into pieces like key, concat (+), number ,text and parse further.
        // we process strings as 'n' maps in an arraylist , where 1 map holds one token and its type
        if (value.contains("{") && value.contains("}")) {
            List<LinkedHashMap<String, TokenType>> tokenList = new ArrayList<>();
            LinkedHashMap<String, TokenType> tokenMap = new LinkedHashMap<>();
            //01. parse string and identify key tokens and list them
            try {
                if (!TextUtils.isEmpty(value)) {
                    String tempString = "";
                    boolean expectingKey = false;

                    for (char ch : value.toCharArray()) {
                        if (ch == '{') {
                            if (tempString != null && tempString.length() > 0) {
                                TokenType type = classifyToken(tempString, expectingKey);
                                tokenMap.put(tempString, type);
                                tokenList.add(tokenMap);
                                tokenMap = new LinkedHashMap<>();
                            }
                            expectingKey = true;
                            tempString = "";
                            continue;
                        } else if (ch == '}') {
                            if (tempString.equalsIgnoreCase(" ")) {
                                tokenMap.put(tempString, TokenType.TEXT);
                            } else {
                                tokenMap.put(tempString, classifyToken(tempString, expectingKey));
                            }
                            tokenList.add(tokenMap);
                            tokenMap = new LinkedHashMap<>();
                            expectingKey = false;
                            tempString = "";
                            continue;
                        }

                        tempString += ch;
                    }

                    if (!TextUtils.isEmpty(tempString.trim())) {
                        tokenMap.put(tempString, classifyToken(tempString, expectingKey));
                        tokenList.add(tokenMap);
                    }
                }
            } catch (Exception e) {
                if (Logger.debug) {
                    e.printStackTrace();
                }
                Logger.log("ExpressionHandler", e.getMessage());
            }
            boolean resultIsMathExpression = false;
            boolean isMathValueDecimal = false;
            //02. resolve the tokens and evaluate if rest of string has math functions
            if (tokenList.size() > 0) {
                for (int i = 0; i < tokenList.size(); i++) {
                    LinkedHashMap<String, TokenType> token = tokenList.get(i);
                    if (token != null) {
                        //in this case we have only 1 pair, so we use the set, iterator etc to get that 1 pair!
                        for (Map.Entry<String, TokenType> pair : token.entrySet()) {
                            String tokenDataValue = pair.getKey();
                            TokenType type = pair.getValue();
                            switch (type) {
                                case KEY:
                                    //needs resolution.
                                    //check if its a string reference ! e.g @string/resName?
                                    tokenDataValue = resolveStringRef(context, tokenDataValue);

                                    Object resolvedObject = resolver.resolve(tokenDataValue);
                                    if (resolvedObject != null && (resolvedObject instanceof String || resolvedObject instanceof CharSequence)) {
                                        result += String.valueOf(resolvedObject);
                                    }
                                    break;
                                case OPERATOR:
                                    //this means the string contains math functions
                                    resultIsMathExpression = true;
                                    result += tokenDataValue;
                                    break;
                                case CONCAT:
                                    //a + sign is only kept for short expressions
                                    if (tokenList.size() > 2) {
                                        continue;
                                    }
                                    result += tokenDataValue;

                                    break;
                                case NUM:
                                    result += tokenDataValue;
                                    break;
                                case SPACE:
                                    result += " ";
                                    break;

                                case DOUBLE:
                                    isMathValueDecimal = true;
                                    result += tokenDataValue;
                                    break;

                                case TEXT:
                                    result += tokenDataValue;
                                    break;

                                case DATE:
                                    result += tokenDataValue;
                                    break;
                            }
                        }
                    }
                }

                //process the result if we have a math expression
                if (resultIsMathExpression) {
                    if (tokenList.size() > 2) {
                        //perform math operation and return the double or integer value +2.4*2
                        String mathValue = evaluateMath(result, isMathValueDecimal);
                        return !TextUtils.isEmpty(mathValue) ? mathValue : result;
                    }
                }

                return result;
            }
        }
        //probably a simple string or just a token, lets check if its one of our internal tokens!
        String tokenData = resolveStringRef(context, value);

        //send back the value that needs to be shown, caller should use ui thread to display to UI.
        return resolver.resolve(tokenData);
    }



    public static String evaluateMath(String plusExpr, boolean decimal) {
        String mathValue = plusExpr;

        //convert value from above to math expression
        try {
            Evaluator eval = new Evaluator();
            if (TextUtils.isEmpty(mathValue)) {
                mathValue = "0";
            }
            mathValue = eval.evaluate(mathValue);

            NumberFormat formatter = NumberFormat.getInstance(new Locale("en", "US"));
            formatter.setMaximumFractionDigits(2);

            if (decimal) {
                formatter.setMinimumFractionDigits(2);
                return String.valueOf(formatter.format(Double.parseDouble(mathValue)));
            }
            return String.valueOf(formatter.parse(mathValue).intValue());

        } catch (Exception e) {
            Logger.log("#getMathValue", "Error!! Trying to convert string to math >> " + mathValue);
            return "";
        }
    }

    /**
     * Classifies a token as operator, number, key, concat or text
     * @param token  the token text
     * @param isKey  whether the token was found inside braces
     * @return       the token type
     */
    public static TokenType classifyToken(String token,boolean isKey) {
        if (isKey && !TextUtils.isEmpty(token)) {
            boolean isMathExpression = false;
            //check if it contains any of the math Operators
            for (String op : OPERATORS) {
                if (token.equalsIgnoreCase(op)) {
                    isMathExpression = true;
                    break;
                }
            }

            if (isMathExpression) {
                return TokenType.OPERATOR;
            } else {
                boolean isNumber = false;
                //just check if it's a number
                try {
                    Double.parseDouble(token);
                    isNumber = true;

                } catch (NumberFormatException nfe) {
                    isNumber = false;
                    //if not a number assume its a key
                }
                if (isNumber) {
                    if (token.contains(".")) {//we have a decimal!
                        return TokenType.DOUBLE;
                    } else {
                        return TokenType.NUM;
                    }
                } else {
                    return TokenType.KEY;
                }
            }
        } else {
            if (!TextUtils.isEmpty(token)) {
                boolean isNumber = false;
                //just check if it's a number
                try {
                    Double.parseDouble(token);
                    isNumber = true;

                } catch (NumberFormatException nfe) {
                    isNumber = false;

                }
                if (isNumber) {
                    if (token.contains(".")) {//we have a decimal!
                        return TokenType.DOUBLE;
                    } else {
                        return TokenType.NUM;
                    }
                } else {
                    //does it contain a literal text + sign + text, then its a concat
                    boolean isConcat = false;
                    if (token.contains("+")) {
                        isConcat = true;
                    }
                    if (isConcat) {
                        return TokenType.CONCAT;

                    } else {
                        return TokenType.TEXT;
                    }
                }

            } else {
                return TokenType.TEXT;
            }
        }

    }

    public static String resolveStringRef(Context context,String token){
        //check if its a string reference ! e.g @string/resName?
        if (!TextUtils.isEmpty(token)) {
            if (token.startsWith("@string/")){
                token = token.replace("@string/","");
                //static resources and accept/decline are not looked up
                if(!CITActivity.isStaticResource(token) && !"accept".equalsIgnoreCase(token) && !"decline".equalsIgnoreCase(token)) {
                    int resourceId = context.getResources().getIdentifier(token, "string", context.getPackageName());
                    if (resourceId != 0) {
                        String resValue = ResourceHelper.getStringResource(context, resourceId);

                        if (!TextUtils.isEmpty(resValue)) {
                            token = resValue;
                        }
                    }
                }
            }
        }
        return token;

    }
}
