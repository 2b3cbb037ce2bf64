/*
 * Checks form field values against named validation rules, either over a list of ValidationDetail
 * entries or for a single value and rule string. Both entry points normalise the rule text and map
 * it to a VALIDATION_TYPE through CommonUtils.getValidationRuleType and Enum.valueOf. When no
 * constant matches, they fall back to keyword matching. Each rule type then applies its own test:
 * a CommonUtils pattern, a numeric or length comparison with the rule's operand, or a comparison
 * with another control's value read through the fragment's ParametersHandler. Most rules let an
 * empty value pass, while REQUIRED, the numeric bounds and STARTSWITH reject it.
 */
package com.renmetra.lib.config.validationhandler;

import android.util.Log;
import android.webkit.URLUtil;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.config.parameterhandler.ParametersHandler;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags.VALIDATION_TYPE;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class ValidationHelper {
	/**
	 * Prefix for LOGHB messages: the fully qualified class name, with the failing method's name
	 * appended at each call.
	 */
	private static final String LOG = ValidationHelper.class.getName();

	/**
	 * Source of the ParametersHandler, used by ISEQUALS and STARTSWITH to read another control's
	 * current value by id.
	 */
	private CITCoreFragment citCoreFragment;

	public ValidationHelper(CITCoreFragment citCoreFragment) {
		this.citCoreFragment = citCoreFragment;
	}

	/**
	 * Walks the list in order and sets each entry's validated flag from its rule, returning the
	 * first entry left unvalidated. The list order therefore decides which failure the caller
	 * sees. Returns null when every checked entry passes or the list is empty.
	 */
	public ValidationDetail checkValidation(ArrayList<ValidationDetail> validationList) {
		// Declared outside the try so the catch block knows which entry was being processed when
		// an exception escaped.
		int counter = 0;
		try {

			while (counter<validationList.size()) {
				ValidationDetail validationDetail = validationList.get(counter);
				// An entry with an empty rule is neither tested nor checked at the end, so it can
				// never be returned as the failing entry.
				String validationType = validationDetail.getValidationRule();
				if (!CITActivity.isEmpty(validationType)) {

					if (!CITActivity.isEmpty(validationType)) {
						// Uppercasing and removing spaces lets "min length" and "MinLength" both
						// become "MINLENGTH" before the enum lookup.
						validationType = validationType.toUpperCase(
								Locale.getDefault()).replace(" ", "").trim();

						VALIDATION_TYPE validationRule = null;
						try {
							// Enum.valueOf needs the exact constant name. A miss throws
							// IllegalArgumentException, which is caught so validationRule stays
							// null for the keyword fallback below.
							validationRule = VALIDATION_TYPE.valueOf(CommonUtils.getValidationRuleType(validationType));
						} catch (IllegalArgumentException e) {
							Log.e("Validation Helper","Error!! Rule not found >> "+validationType);
						}

						// Unknown rule name: fall back to matching a keyword inside the rule
						if(validationRule == null)
						{
							validationType = validationType.toLowerCase(Locale.getDefault());
							// Keywords are tried in this order and the first hit wins. A rule
							// containing both "required" and "isequal" maps to REQUIRED.
							// "isequals" and the shorter "isequal" both map to ISEQUALS.
							if(validationType.contains("minlength"))
							{
								validationRule = VALIDATION_TYPE.MINLENGTH;
							}
							else if(validationType.contains("isequals"))
							{
								validationRule = VALIDATION_TYPE.ISEQUALS;
							}
                            else if(validationType.contains(VALIDATION_TYPE.REQUIRED.name().toLowerCase()))
                            {
                                validationRule = VALIDATION_TYPE.REQUIRED;
                            }
							else if(validationType.contains("isequal"))
							{
								validationRule = VALIDATION_TYPE.ISEQUALS;
							}
							else if(validationType.contains("maxlength"))
							{
								validationRule = VALIDATION_TYPE.MAXLENGTH;
							}
							else if(validationType.contains("email"))
							{
								validationRule = VALIDATION_TYPE.EMAIL;
							}
							else if(validationType.contains("is_greater_than"))
							{
								validationRule = VALIDATION_TYPE.IS_GREATER_THAN;
							}
							else if(validationType.contains("less_than"))
							{
								validationRule = VALIDATION_TYPE.LESS_THAN;
							}
						}

						if (validationRule == null) {
							// The counter must advance before continue, or the loop would read the
							// same entry again forever. An entry whose rule stays unrecognised is
							// skipped without being tested or returned.
							counter++;
							continue;
						}

							switch (validationRule) {
							case EMAIL:
								// An empty value passes, so email is only checked format-wise when
								// something was entered; REQUIRED is what rejects a blank field.
								if (CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									validationDetail.setValidated(true);
								} else {
									validationDetail.setValidated(CommonUtils.EMAIL_ADDRESS_PATTERN
											.matcher(
													String.valueOf(validationDetail
															.getValue())).matches());
								}
								break;
							case PHONE_NUMBER:
								if (CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									validationDetail.setValidated(true);
								} else {
									validationDetail.setValidated(CommonUtils.PHONE_NUMBER_PATTERN
											.matcher(
													String.valueOf(validationDetail
															.getValue())).matches());
								}
								break;
							case ISEQUALS:
							case ISEQUAL:
							
								// For this rule the rule's compare value is the id of another
								// control on the current page, whose value is fetched and compared
								// as a string.
								String compareControlId = validationDetail
										.getCompareValueFromRule();
								String controlValue = String
										.valueOf(validationDetail.getValue());
								if (!CITActivity.isEmpty(compareControlId)) {
									String controlObj = String
											.valueOf(getParametersHandler()
													.getCurrentPageControlValue(
															compareControlId,true));
									// Both empty passes, and both filled passes only on exact,
									// case-sensitive equality. A missing control id sets the entry
									// to failed.
									if (CITActivity.isEmpty(controlValue)
											&& CITActivity.isEmpty(controlObj)) {
										validationDetail.setValidated(true);
									} else if (!CITActivity
											.isEmpty(controlValue)
											&& !CITActivity.isEmpty(controlObj)) {
										validationDetail
												.setValidated(controlValue
														.equals(controlObj));
									}
								} else {
									validationDetail.setValidated(false);
								}
								break;
							// Value and operand are parsed as doubles. For example, value "7.5"
							// with operand "10" gives 7.5 >= 10, false, so the entry fails. A
							// non-numeric value throws and is handled by the outer catch.
							case MINVALUE:
								if (!CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									if (!CITActivity
											.isEmpty(validationDetail
													.getCompareValueFromRule())) {
										validationDetail
												.setValidated(Double
														.parseDouble(String
																.valueOf(validationDetail
																		.getValue())) >= Double
														.parseDouble(validationDetail
																.getCompareValueFromRule()));
									} else {
										validationDetail.setValidated(true);
									}
								} else {
									validationDetail.setValidated(false);
								}
								break;
							case MAXVALUE:
								if (!CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									if (!CITActivity
											.isEmpty(validationDetail
													.getCompareValueFromRule())) {
										validationDetail
												.setValidated(Double
														.parseDouble(String
																.valueOf(validationDetail
																		.getValue())) <= Double
														.parseDouble(validationDetail
																.getCompareValueFromRule()));
									} else {
										validationDetail.setValidated(true);
									}
								} else {
									validationDetail.setValidated(false);
								}
								break;
								
							// Strict comparison: value "10" against operand "10" fails here but
							// would pass MAXVALUE.
							case LESS_THAN:
								if (!CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									if (!CITActivity
											.isEmpty(validationDetail
													.getCompareValueFromRule())) {
										validationDetail
												.setValidated(Double
														.parseDouble(String
																.valueOf(validationDetail
																		.getValue())) < Double
														.parseDouble(validationDetail
																.getCompareValueFromRule()));
									} else {
										validationDetail.setValidated(true);
									}
								} else {
									validationDetail.setValidated(false);
								}
								break;
							case IS_GREATER_THAN:
								if (!CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									if (!CITActivity
											.isEmpty(validationDetail
													.getCompareValueFromRule())) {
										validationDetail
												.setValidated(Double
														.parseDouble(String
																.valueOf(validationDetail
																		.getValue())) > Double
														.parseDouble(validationDetail
																.getCompareValueFromRule()));
									} else {
										validationDetail.setValidated(true);
									}
								} else {
									validationDetail.setValidated(false);
								}
								break;
								
							// Passes whenever String.valueOf of the value is non-empty according
							// to CITActivity.isEmpty.
							case REQUIRED:
								if (!CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue()))) {
									validationDetail.setValidated(true);
								} else {
									validationDetail.setValidated(false);
								}
								break;
							// Length is compared with the operand parsed as an integer. For
							// example, "abc" with operand "5" gives 3 >= 5, false. An empty value
							// or empty operand passes.
							case MINLENGTH:
								if (CITActivity.isEmpty(String
										.valueOf(validationDetail.getValue())))
									validationDetail.setValidated(true);
								else {
									if (!CITActivity
											.isEmpty(validationDetail
													.getCompareValueFromRule())) {
										validationDetail
												.setValidated(String
														.valueOf(
																validationDetail
																		.getValue())
														.length() >= Integer
														.valueOf(validationDetail
																.getCompareValueFromRule()));
									} else {
										validationDetail.setValidated(true);
									}
								}
								break;
							case MAXLENGTH:
								// This case has no empty-value shortcut. An empty string has
								// length 0, so it passes any non-negative limit.
								validationDetail
										.setValidated(String.valueOf(
												validationDetail.getValue())
												.length() <= Integer
												.valueOf(validationDetail
														.getCompareValueFromRule()));
								break;
							// The operand is a control id. The value must begin with that
							// control's current value, and an empty value fails outright.
							case STARTSWITH:
								if (CITActivity
										.isEmpty(String
												.valueOf(validationDetail
														.getValue()))) {
									validationDetail.setValidated(false);
								} else if (!CITActivity
										.isEmpty(validationDetail
												.getCompareValueFromRule())) {
									String equalControlValue = String
											.valueOf(getParametersHandler()
													.getCurrentPageControlValue(
															validationDetail
																	.getCompareValueFromRule(),
															true));
									if (!CITActivity
											.isEmpty(equalControlValue)) {
										validationDetail
												.setValidated(String
														.valueOf(
																validationDetail
																		.getValue())
														.startsWith(
																equalControlValue));
									}
								}
								break;

								// Spaces and newlines are removed before matching, so "ab 12" is
								// tested as "ab12".
								case ALPHA_NUMERIC:
								if (CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
									validationDetail.setValidated(true);
								else
								validationDetail.setValidated(CommonUtils.ALPHA_NUMERIC_PATTERN.matcher(removeSpace(
										String.valueOf(validationDetail.getValue()))).matches());
								break;

								case ALPHA_NUMERIC_INCLUSIVE:
									if (CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
										validationDetail.setValidated(true);
									else
									validationDetail.setValidated(CommonUtils.ALPHA_NUMERIC_INC_PATTERN.matcher(removeSpace(
											String.valueOf(validationDetail.getValue()))).matches());
									break;
								case MAXYEAR:
									// Sets the entry to passed when either the value or the
									// operand is empty. Otherwise this case assigns nothing, and
									// the entry's existing flag decides the check below.
									if (CITActivity.isEmpty(String
											.valueOf(validationDetail.getValue()))) {
										validationDetail.setValidated(true);
									}
									if (CITActivity
											.isEmpty(validationDetail
													.getCompareValueFromRule())) {
										validationDetail.setValidated(true);
									}
									break;
								case NAME:
									if (CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
										validationDetail.setValidated(true);
									else
									validationDetail.setValidated(CommonUtils.NAME_PATTERN.matcher(removeSpace(
											String.valueOf(validationDetail.getValue()))).matches());
									break;
								// The operand is compiled as a regular expression on each call,
								// and matches() requires the whole value to match. An invalid
								// pattern throws PatternSyntaxException, which the outer catch
								// turns into a failed entry.
								case REGEX:
									if (CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
										validationDetail.setValidated(true);
									else {
										String reg = validationDetail.getCompareValueFromRule();
										if (CITActivity.isEmpty(reg)) {
											validationDetail.setValidated(true);
										} else {
											validationDetail.setValidated(Pattern.compile(reg).matcher(
													String.valueOf(validationDetail.getValue())).matches());
										}
									}
									break;
								case NUMBER_ONLY:
									if (CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
										validationDetail.setValidated(true);
									else
										validationDetail.setValidated(CommonUtils.NUMBER_PATTERN.matcher(removeSpace(
												String.valueOf(validationDetail.getValue()))).matches());
									break;
								case NOT_ALLOW_PRE_AND_POST_SPACE:
									// Fails when trimming shortens the text. For example, " ab"
									// has length 3 but trims to length 2.
									if(CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
										validationDetail.setValidated(true);
									else
										validationDetail.setValidated(String.valueOf(validationDetail.getValue()).length() == String.valueOf(validationDetail.getValue()).trim().length());
									break;
								case URL:
									// Format is judged by android.webkit.URLUtil.isValidUrl. An
									// exception from it is logged, and the entry's flag is left as
									// it was.
									try {
										if (CITActivity.isEmpty(String.valueOf(validationDetail.getValue()))) {
											validationDetail.setValidated(true);
										} else {
											validationDetail.setValidated(URLUtil.isValidUrl(String.valueOf(validationDetail.getValue())));
										}
									} catch (Exception e) {
										LOGHB.e(LOG + " isValidURL ", e.getMessage());
									}
									break;
								case NOWHITESPACE:
									// Only the plain space character counts here. Tabs and
									// newlines do not fail this rule.
									if(CITActivity.isEmpty(String.valueOf(validationDetail.getValue())))
										validationDetail.setValidated(true);
									else
										validationDetail.setValidated(!String.valueOf(validationDetail.getValue()).contains(" "));
									break;
							}

					}

					// Stops at the first entry whose flag is false after its rule ran, leaving
					// later entries untouched.
					if (!validationDetail.isValidated()) {
						return validationDetail;
					}

				}

				counter++;
			}

		} catch (Exception e) {
			// Any exception escaping a rule (number parsing, bad pattern, missing operand) marks
			// the entry at counter as failed and returns it. If the list itself is null, the
			// method falls through and returns null.
			LOGHB.e(LOG + " checkValidation ", e.getMessage());
			if (validationList != null && counter < validationList.size()) {
				ValidationDetail failedDetail = validationList.get(counter);
				if (failedDetail != null) {
					failedDetail.setValidated(false);
				}
				return failedDetail;
			}
		}

		return null;
	}

	/**
	 * Strips only space and newline characters before pattern checks in the list and single-value
	 * methods. Tabs and other whitespace are kept.
	 */
	public String removeSpace(String value) {
		return value.replaceAll(" ", "").replaceAll("\n", "");
	}

	/**
	 * Reads the handler from the fragment on every call rather than caching it.
	 */
	public ParametersHandler getParametersHandler() {
		return citCoreFragment.getParametersHandler();
	}

	/**
	 * Single-value variant: returns true when value passes the rule. An empty rule returns false,
	 * while an unrecognised rule returns true. Unlike the list method it catches nothing around
	 * parsing or pattern compilation, so those exceptions reach the caller.
	 */
	public boolean checkValidation(String value, String validationRule) {

		if (!CITActivity.isEmpty(validationRule)) {
			// The operand is read from the raw rule before it is uppercased, so control ids and
			// regular expressions keep their original case. It serves as the number, length,
			// pattern or control id for every rule that needs one.
			String bracketLength = CommonUtils.getBracketLength(validationRule);

			VALIDATION_TYPE validationType = null;
			validationRule = validationRule.toUpperCase(Locale.getDefault())
					.replace(" ", "").trim();

			try {
				validationType = VALIDATION_TYPE.valueOf(CommonUtils.getValidationRuleType(validationRule));
			} catch (IllegalArgumentException e) {
				Log.e("Validation Helper","Error!! Rule not found >> "+validationRule);
			}

			// Unknown rule name: fall back to matching a keyword inside the rule
			if(validationType == null)
			{
				// Same keyword fallback and order as in the list method. The rule text was
				// uppercased above and is lowercased here for the contains checks.
				validationRule = validationRule.toLowerCase(Locale.getDefault());
				if(validationRule.contains("minlength"))
				{
					validationType = VALIDATION_TYPE.MINLENGTH;
				}
				else if(validationRule.contains("isequals"))
				{
					validationType = VALIDATION_TYPE.ISEQUALS;
				}
                else if(validationRule.contains(VALIDATION_TYPE.REQUIRED.name().toLowerCase()))
                {
                    validationType = VALIDATION_TYPE.REQUIRED;
                }
				else if(validationRule.contains("isequal"))
				{
					validationType = VALIDATION_TYPE.ISEQUALS;
				}
				else if(validationRule.contains("maxlength"))
				{
					validationType = VALIDATION_TYPE.MAXLENGTH;
				}
				else if(validationRule.contains("email"))
				{
					validationType = VALIDATION_TYPE.EMAIL;
				}
				else if(validationRule.contains("is_greater_than"))
				{
					validationType = VALIDATION_TYPE.IS_GREATER_THAN;
				}
				else if(validationRule.contains("less_than"))
				{
					validationType = VALIDATION_TYPE.LESS_THAN;
				}
			}

			if (validationType == null) {
				// A rule that maps to no type accepts the value.
				return true;
			}

			switch (validationType) {

			case EMAIL:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else
					return CommonUtils.EMAIL_ADDRESS_PATTERN.matcher(String.valueOf(value)).matches();

			case PHONE_NUMBER:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else
					return CommonUtils.PHONE_NUMBER_PATTERN.matcher(String.valueOf(value)).matches();

			case ISEQUALS:
			case ISEQUAL:
				// Despite its name, this holds the value being validated. It is compared with the
				// current value of the control whose id is the operand.
				String controlName = String.valueOf(value);
				if (!CITActivity.isEmpty(bracketLength)) {
					String controlValue = String.valueOf(getParametersHandler()
							.getCurrentPageControlValue(bracketLength,true));
					if (CITActivity.isEmpty(controlName)
							&& CITActivity.isEmpty(controlValue)) {
						return true;
					} else if (!CITActivity.isEmpty(controlName)
							&& !CITActivity.isEmpty(controlValue)) {
						return controlName.equals(controlValue);
					}
					// Reached when exactly one of the two values is empty, which counts as a
					// mismatch.
					return false;
				} else {
					return false;
				}
				
			case MINVALUE:
				if (!CITActivity.isEmpty(String.valueOf(value))) {
					if (!CITActivity.isEmpty(bracketLength)) {
						// For example, value "3" with operand "2.5" gives 3.0 >= 2.5, true. A
						// non-numeric value or operand throws NumberFormatException to the caller.
						return Double.parseDouble(String.valueOf(value)) >= Double.parseDouble(bracketLength);
					} else {
						return true;
					}
				} else {
					return false;
				}
				
			case MAXVALUE:
				if (!CITActivity.isEmpty(String.valueOf(value))) {
					if (!CITActivity.isEmpty(bracketLength)) {
						return Double.parseDouble(String.valueOf(value)) <= Double.parseDouble(bracketLength);
					} else {
						return true;
					}
				} else {
					return false;
				}
				

			case LESS_THAN:
				if (!CITActivity.isEmpty(String.valueOf(value))) {
					if (!CITActivity.isEmpty(bracketLength)) {
						return Double.parseDouble(String.valueOf(value)) < Double.parseDouble(bracketLength);
					} else {
						return true;
					}
				} else {
					return false;
				}
				
			case IS_GREATER_THAN:
				if (!CITActivity.isEmpty(String.valueOf(value))) {
					if (!CITActivity.isEmpty(bracketLength)) {
						return Double.parseDouble(String.valueOf(value)) > Double.parseDouble(bracketLength);
					} else {
						return true;
					}
				} else {
					return false;
				}
				

			case REQUIRED:
				// A blank value is the only failure for this rule.
				return !CITActivity.isEmpty(String.valueOf(value));
				
			case MINLENGTH:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;

				if (!CITActivity.isEmpty(bracketLength)) {
					return String.valueOf(value).length() >= Integer
							.valueOf(bracketLength);
				} else {
					return true;
				}

			case MAXLENGTH:
				// Here an empty value passes before the operand is parsed.
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else
					return String.valueOf(value).length() <= Integer
							.valueOf(bracketLength);

			case STARTSWITH:
				// Breaks to the final return false when the operand or the referenced control's
				// value is empty.
				if (CITActivity.isEmpty(String.valueOf(value))) {
					return false;
				} else if (!CITActivity.isEmpty(bracketLength)) {
					String equalControlValue = String
							.valueOf(getParametersHandler()
									.getCurrentPageControlValue(
											bracketLength, true));
					if (!CITActivity.isEmpty(equalControlValue)) {
						return String.valueOf(value).startsWith(
								equalControlValue);
					}
				}
				break;

			case ALPHA_NUMERIC:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else
					return CommonUtils.ALPHA_NUMERIC_PATTERN.matcher(removeSpace(
							String.valueOf(value))).matches();

			case ALPHA_NUMERIC_INCLUSIVE:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else
					return CommonUtils.ALPHA_NUMERIC_INC_PATTERN.matcher(removeSpace(String
							.valueOf(value))).matches();
			case MAXYEAR:
				// Returns true when either the value or the operand is empty. With both present,
				// it breaks to the final return false.
				if (CITActivity.isEmpty(String.valueOf(value))) {
					return true;
				}
				if (CITActivity.isEmpty(bracketLength)) {
					return true;
				}
				break;

			case NAME:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else
					return CommonUtils.NAME_PATTERN.matcher(removeSpace(
							String.valueOf(value))).matches();

			case REGEX:
				if (CITActivity.isEmpty(String.valueOf(value)))
					return true;
				else {
					// The bracketed operand is used directly as the pattern text, and an empty
					// pattern accepts any value.
					String reg = bracketLength;
					if (CITActivity.isEmpty(reg)) {
						return true;
					} else {
						return Pattern.compile(reg).matcher(String.valueOf(value)).matches();
					}
				}

				case NUMBER_ONLY:
					if (CITActivity.isEmpty(String.valueOf(value)))
						return true;
					else
						return CommonUtils.NUMBER_PATTERN.matcher(removeSpace(
								String.valueOf(value))).matches();
				case NOT_ALLOW_PRE_AND_POST_SPACE:
					if(CITActivity.isEmpty(String.valueOf(value)))
						return true;
					else
						return String.valueOf(value).length() == String.valueOf(value).trim().length();
				case URL:
					try {
						if (CITActivity.isEmpty(String.valueOf(value))) {
							return true;
						} else {
							return URLUtil.isValidUrl(String.valueOf(value));
						}
					} catch (Exception e) {
						// A failure inside URLUtil is logged, and the break then leads to the
						// final return false.
						LOGHB.e(LOG + " isValidURL ", e.getMessage());
					}
					break;

				case NOWHITESPACE:
					if(CITActivity.isEmpty(String.valueOf(value)))
						return true;
					else
						return value.contains(" ") == false;
			}

		}
		// Reached for an empty rule and for the cases above that break instead of returning.
		return false;
	}

}
