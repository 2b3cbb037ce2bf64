// R8 string-concat outline: starts a StringBuilder with five strings (used by androidx.activity.UtilsKt).
package a2;

public final class a_2 {
    public static StringBuilder b(String first, String second, String third, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }
}
