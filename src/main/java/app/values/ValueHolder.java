// A wrapped value among the flow variables that has no plain text form (QueryBuilder gives a condition operand reading it null).
package app.values;

public final class ValueHolder {
}
