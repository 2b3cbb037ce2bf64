// The callback a screen gives LocalWsProcessor.start(): where the answer goes (pageController) and what goes back with it.
package screen;

import app.query.LocalWsProcessor;
import common.ListHelper;

import java.util.ArrayList;

public final class LocalWsCallback implements LocalWsProcessor.ResultCallback {
    public PageController pageController;
    public ListHelper.Options options;
    public ArrayList items;

    public LocalWsCallback(PageController pageController, ListHelper.Options options, ArrayList items) {
        this.pageController = pageController;
        this.options = options;
        this.items = items;
    }
}
