// The host-activity side of the screen framework (implemented by com.teldavo.navigation.CITActivity): where a screen fragment registers itself and the tab bar.
package fragmenthost;

import androidx.fragment.app.Fragment;

import com.teldavo.navigation.CITTabBarDetails;
import com.teldavo.navigation.TabSpecDetails;

import java.util.ArrayList;

public interface FragmentHost {

    void setContentFragment(Fragment fragment);

    void setLeftSlideFragment(Fragment fragment);

    void setRightSlideFragment(Fragment fragment);

    ArrayList<TabSpecDetails> getTabFragments();

    CITTabBarDetails getTabController();
}
