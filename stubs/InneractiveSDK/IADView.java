// Stand-in for the Inneractive ad SDK, which no registry serves: it fetches no ad from any server.
// It answers with a blank banner and a click-through URL on this machine, read from the system
// property "InneractiveSDK.url", with a localhost address where that is unset.
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView
    {
        public static Vector getBannerAdData(MIDlet midlet)
        {
            String url = System.getProperty("InneractiveSDK.url");
            Vector v = new Vector();
            v.addElement(Image.createImage(160, 24));
            v.addElement(url == null ? "http://localhost:8080/ad" : url);
            return v;
        }
}
