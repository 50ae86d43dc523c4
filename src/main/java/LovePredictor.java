import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class LovePredictor extends MIDlet
    {
        static LovePredictor LovePredictor;
        static Display display;
        static int count;

	public void startApp() {
                // the canvas is made once, on the first start; a resume after pauseApp keeps it
                if(LovePredictor!=this)
                {
                    LovePredictor = this;
                    display = Display.getDisplay(this);
                    count = -1;
                    new MCanvas();
                }
	}
	public void pauseApp() {
	}
	public void destroyApp(boolean unconditional) {
	}
}
