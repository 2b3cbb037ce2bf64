// The layout helper of a screen (created by CITGeneratorFragment; no member of it is called).
package layout;

public class LayoutHelper {
}
