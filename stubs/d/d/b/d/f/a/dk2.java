// Stand-in for Google Mobile Ads' internal ad-manager handle (short name d.d.b.d.f.a.dk2) of a banner (AdView):
// destroy() clears the banner; i() (pause) and E() (resume) have nothing to do, as the placeholder runs nothing.
package d.d.b.d.f.a;

import android.os.RemoteException;
import android.view.ViewGroup;

public class dk2 {
    public final ViewGroup adView;

    public dk2(ViewGroup adView) {
        this.adView = adView;
    }

    public void destroy() throws RemoteException {
        adView.removeAllViews();
    }

    // pause
    public void i() throws RemoteException {
    }

    // resume
    public void E() throws RemoteException {
    }
}
