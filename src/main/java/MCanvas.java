/*
 * Runs the whole interface of a small prediction app on one full-screen MIDP canvas: a menu, name
 * and birth-date entry, a result page, scrolling disclaimer and help pages, and an about page. The
 * shared integer LovePredictor.count names the highlighted item or screen, and the field page
 * names the current screen group. keyPressed moves between these states and then repaints, and
 * paint draws whichever state is current. Names and the date are typed into Forms whose commands
 * come back through commandAction. A background thread keeps adImg and adURL filled, and a
 * non-null adImg adds a selectable banner slot, count 14, to the menu, entry and about cycles.
 */
import InneractiveSDK.IADView;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Serves as both the drawing surface and the command listener for its own input Forms. paint and
 * keyPressed share all state through the fields below, so a value written by one is read by the
 * other on the next event.
 */
class MCanvas extends Canvas implements CommandListener
    {
        /**
         * Most buttons have a plain image and a highlighted variant, whose name ends in 1 or
         * doubles its last digit (ed11, ed22). paint draws the variant for whichever item the
         * current count selects. image holds the full-screen background, and later states swap it
         * between the splash, menu and text-page pictures.
         */
        Image image,lp,lp1,help,help1,exit,exit1,about,about1,disclaimer,disclaimer1,back,back1,ed2,ed22,ed1,ed11;
        Image next,next1,result1,result,tryagain,tryagain1,splashone,splashthree,splashtwo;
        /**
         * Stays null until the ad thread's first successful fetch. While it is null, the key
         * handler leaves count 14 out of every cycle, so no banner slot can be selected.
         */
        Image adImg=null;
        /**
         * Handed to platformRequest when the banner slot or a text page is activated. It stays
         * empty until the first ad arrives.
         */
        String adURL = "";
        
        /**
         * The field objects are created again each time an input Form opens. commandAction reads
         * the typed text back from whichever objects were created most recently.
         */
        TextField firstNameField;
        TextField lastNameField,dayField,monthField,yearField;
        /**
         * commandAction matches these by identity, so each one must be the exact object added to
         * the Form that is now showing. enterName and dateinput replace them on every call.
         */
        Command cmdNameOk,cmdNameBack,cmdDateOk,cmdDateBack;
        
	/**
	 * Both names must be non-empty before paint lets the date screen appear. Otherwise it bounces
	 * the user back to name entry with an alert.
	 */
	private String firstName = ""; 
	private String lastName = ""; 
        /**
         * Each prompt is drawn at the same spot as its value, and only while that value is empty.
         */
        private String firstNamePrompt = "Enter First Name";
        private String lastNamePrompt = "Enter last Name"; 
        private String dobPrompt = "Enter D.O.B";
        /**
         * Recomputed on every paint of the result state. Because calcPrediction is deterministic,
         * the same inputs always show the same text.
         */
        private String prediction="";
        /**
         * Holds the date as typed, joined with dashes, once commandAction accepts it. An empty
         * string means no valid date yet, and paint then refuses to show the result.
         */
        private String dob="";
        
        /**
         * Read during field initialisation, which runs before the constructor calls
         * setFullScreenMode, whereas height is read after that call. The help and disclaimer rows
         * wrapped just below use this width.
         */
        int width = getWidth();
        int name=0;
        int height;
        /**
         * Screen group for the current state: 0 menu, 1 name entry, 2 date entry, 3 result, 4
         * disclaimer text, 5 help text, 6 about. The key handler uses it to choose the cycle and
         * scroll rules, and paint uses it to redraw the background under a highlighted ad.
         */
        int page=0;

        /**
         * The same font measures text in getTextRows and draws it in paint. Using a different font
         * for either would make the wrapped rows fit the screen width wrongly.
         */
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	String disclaimertext = "The Prediction shown by Love Predictor are for fun and entertainment. They should not be considered as a complete or fully accurate or even partially accurate portrayal of the potential for a love life between two people";
	String helptext = "Love Prediction is simple app to use, follow the steps below to check your love life prediction. "
        +"Step 1 - Click on Calculate from home screen, " 
        +"Step 2 - Enter full name of the person whose love prediction is desired, " 
        +"Step 3 - Enter Birth-date and click Calculate to see results, "
	+"Step 4 - Click back to start again";
        /**
         * Both texts are fixed, so they are wrapped once when the object is built. The prediction
         * text depends on the input, so paint wraps it each time instead.
         */
        String disclaimerarray[] = getTextRows(disclaimertext, font, width);
		String helparray[] = getTextRows(helptext, font, width);
		/**
		 * Serves as the row cursor in the paint loops. After a loop it holds the y of the last row
		 * drawn, and that value is saved into reLasty, DisLastY or helpLasty.
		 */
		int y;
	/**
	 * Top offset of the scrolling text pages. Rows are drawn at global_y+15, +30 and so on, so the
	 * starting value 45 puts the first row at y 60, the top edge of the clip. The key handler
	 * moves it in steps of 15.
	 */
	int global_y=45;
	int i=0;
        /**
         * Used as the screen to return to after every Alert, so the canvas comes back once the
         * alert times out.
         */
        private MCanvas mainCanvas;
        /**
         * Each of these holds the y of the last text row from the most recent paint of its page.
         * keyPressed compares it with height-25 to decide whether scrolling down may continue, so
         * it always reflects the previous frame.
         */
        private int helpLasty;
	private int reLasty,DisLastY;
        
	/**
	 * Switches to full-screen mode before reading height so the full-screen size is used.
	 * loadImages then loads every image and makes this canvas current, which requires
	 * LovePredictor.display to be set already. Last, getAd starts the ad thread.
	 */
	public MCanvas(){
		setFullScreenMode(true);
		height= getHeight();
                mainCanvas = this;
		loadImages();
                getAd();
	}
        // polls a new banner ad every 10 seconds
        private void getAd()
        {
            // The thread loops forever and is never stopped. Each pass replaces adImg and adURL if
            // the fetch succeeds, and leaves the previous values in place if it throws.
            new Thread (new Runnable ()
            {
                public void run() 
                {
                    while(true)
                    {
                        try
                        {
                            // The casts that follow expect the image at index 0 and the
                            // click-through URL at index 1 of the returned Vector. Any other shape
                            // throws and is swallowed by the catch.
                            Vector v = IADView.getBannerAdData(LovePredictor.LovePredictor);
                            adImg =( Image )v.elementAt(0);
                            adURL = (String)v.elementAt(1); 
                        }catch(Exception ee){}
                        try
                        {
                            // An interrupt only cuts the pause short, and the loop then fetches
                            // again.
                            Thread.sleep(10000);
                        }catch(InterruptedException ee){}
                    }
                }
            }).start();
        }
	/**
	 * Chooses the first background by screen width, then loads every button pair. For example, a
	 * width of 176 gives splashone, 240 gives splashtwo and 320 gives splashthree. The final
	 * width>=250 test is always true when it is reached.
	 */
	private void loadImages() {

			try
			{
				if(width<180)
                                {
                                    image = Image.createImage("/splashone.png");
                                }
                                else if(width<250)
                                {
                                    image = Image.createImage("/splashtwo.png");
                                }
                                else if(width>=250)
                                {
                                    image = Image.createImage("/splashthree.png");
                                }
                                // Each button is loaded in a plain and a highlighted form. paint
                                // swaps between the two as the highlighted item moves.
                                lp=Image.createImage("/lp.png");
                                lp1=Image.createImage("/lp1.png");
                                help=Image.createImage("/help.png");
                                help1=Image.createImage("/help1.png");
                                exit=Image.createImage("/exit.png");
                                exit1=Image.createImage("/exit1.png");
                                about=Image.createImage("/about.png");
                                about1=Image.createImage("/about1.png");
                                disclaimer=Image.createImage("/disclamier.png");
                                disclaimer1=Image.createImage("/disclamier1.png");
                                back=Image.createImage("/back.png");
                                back1=Image.createImage("/back1.png");
                                ed2=Image.createImage("/ed2.png");
                                // Resource names are looked up exactly as written, so the
                                // upper-case extensions here must match how the files are
                                // packaged.
                                ed22=Image.createImage("/ed22.PNG");
                                ed1=Image.createImage("/ed1.png");
                                ed11=Image.createImage("/ed11.PNG");
                                next=Image.createImage("/next.png");
                                next1=Image.createImage("/next1.png");
                                result=Image.createImage("/result.png");
                                result1=Image.createImage("/result1.png");
                                tryagain=Image.createImage("/tryagain.png");
                                tryagain1=Image.createImage("/tryagain1.png");
				// Shows the canvas only after every image has loaded.
				LovePredictor.display.setCurrent(mainCanvas);
			}
			catch (IOException e) {
				Alert alert = new Alert("Error occurred","DISPLAY ERROR",null,AlertType.INFO);
				alert.setTimeout(5000);
				LovePredictor.display.setCurrent(alert,mainCanvas);
			}
		}
	/**
	 * Works in three steps: it draws the screen for the current count, then lays the ad banner on
	 * top, then writes the typed names or date over the entry screens. Several states draw
	 * whatever image currently holds, so they depend on an earlier state having loaded the right
	 * background.
	 */
	public void paint(Graphics g) {

			// State -1 draws the picture loaded by loadImages. None of the later branches match
			// -1, so nothing else is drawn over it except the ad.
			if(LovePredictor.count==-1)
                        {
                            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                        }
			// Reloads the menu background on every paint of this state. States 1 to 4 and the
			// entry screens draw image without loading it again, so they show the picture set
			// here.
			if(LovePredictor.count==0)
			{
                                if(width<180)
                                {
                                    try {
                                        image = Image.createImage("/one.png");
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                else if(width<250)
                                {
                                    try {
                                        image = Image.createImage("/two.png");
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                else if(width>=250)
                                {
                                    try {
                                        image = Image.createImage("/three.png");
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				// The five menu buttons are centred horizontally and spaced 30 px apart around
				// mid-height. With a height of 320 their tops fall at 100, 130, 160, 190 and 220.
				// Count 0 highlights the first, lp1.
				g.drawImage(lp1,width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(disclaimer,width/2,height/2-30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(help,width/2,height/2, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(about,width/2,height/2+30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exit,width/2,height/2+60, Graphics.TOP | Graphics.HCENTER);
			}else if(LovePredictor.count==1){
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(lp,width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(disclaimer1,width/2,height/2-30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(help,width/2,height/2, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(about,width/2,height/2+30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exit,width/2,height/2+60, Graphics.TOP | Graphics.HCENTER);
			}else if(LovePredictor.count==2){
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(lp,width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(disclaimer,width/2,height/2-30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(help1,width/2,height/2, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(about,width/2,height/2+30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exit,width/2,height/2+60, Graphics.TOP | Graphics.HCENTER);
			}
			else if(LovePredictor.count==3){
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(lp,width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(disclaimer,width/2,height/2-30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(help,width/2,height/2, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(about1,width/2,height/2+30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exit,width/2,height/2+60, Graphics.TOP | Graphics.HCENTER);
			}
			else if(LovePredictor.count==4){
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(lp,width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(disclaimer,width/2,height/2-30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(help,width/2,height/2, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(about,width/2,height/2+30, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(exit1,width/2,height/2+60, Graphics.TOP | Graphics.HCENTER);
			}
			else if(LovePredictor.count==5)
			{
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(ed11,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(ed2,width/2,height/2-20, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(next,width/2,height/2+10, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(back,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
			}else if(LovePredictor.count==6)
			{
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(ed1,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(ed22,width/2,height/2-20, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(next,width/2,height/2+10, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(back,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
			}else if(LovePredictor.count==7)
			{
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(ed1,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(ed2,width/2,height/2-20, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(next1,width/2,height/2+10, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(back,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
			}else if(LovePredictor.count==8)
			{
				g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(ed1,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(ed2,width/2,height/2-20, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(next,width/2,height/2+10, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(back1,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
			}else if(LovePredictor.count==9 | LovePredictor.count==12)
                            {
                            // Count 9 is entered by activating next on the name screen, so this
                            // check runs on the first paint after that key. It is the only place
                            // that stops an empty name from reaching date entry.
                            if((firstName.length()!=0) && (lastName.length()!=0))
                            {
                                if(LovePredictor.count==9)
                                {
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                    g.setColor(250, 250, 210);
                                    g.setFont(font);
                                    g.drawImage(ed11,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(result,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
                                }
                                else if(LovePredictor.count==12)
                                {
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                    g.setColor(250, 250, 210);
                                    g.setFont(font);
                                    g.drawImage(ed1,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(result1,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
                                }
                            }
                            else
                            {
                                // Shows the Alert from inside paint and moves the state back to
                                // the first name field. The canvas that returns after the alert
                                // then draws the name screen.
                                Alert alert = new Alert("Name Missing","Please enter Full names",null,AlertType.INFO);
                                alert.setTimeout(2000);
				LovePredictor.display.setCurrent(alert,mainCanvas);
				LovePredictor.count=5;
                                page = 1;
                            }
                        }
                        else if(LovePredictor.count==13)
                        {
                            if(dob.length()!=0)
                            {
                                // Replaces the background with the back picture for this width.
                                // The key handler loads the menu picture again when the user
                                // leaves the page.
                                if(width<180)
                        	{
                                    try {
                                        image = Image.createImage("/backone.png");
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                else if(width<250)
                                {
                                    try {
                                        image = Image.createImage("/backtwo.png");
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                else if(width>=250)
                                {
                                    try {
                                        image = Image.createImage("/backthree.png");
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);

                                // The prediction sums character codes, so the order in which date
                                // and names are joined does not change the result.
                                prediction = calcPrediction(dob+firstName+lastName);
    			        // Wraps the result to the screen width on every frame. The result is the
    			        // same each time because both the text and the width are fixed.
    			        String re_array[] = getTextRows(prediction, font, width);
				g.setColor(250,250,210);
				// Resets the cursor to the scroll offset before each frame. Each row first adds 15
				// and is then drawn, so the first row lands at global_y+15.
				y = global_y;
				i=0;
				// Only rows with y between 60 and 200 are visible. Scrolling moves global_y so
				// that rows further down slide into this band.
				g.setClip(0,60,width,140);
				g.setFont(font);
				
				while(i<re_array.length)
				{
    				y += 15;
    				g.drawString(re_array[i], 2, y, Graphics.TOP | Graphics.LEFT);
    				i++;
				}
				// Restores the full clip so the banner and later overlays can draw anywhere on the
				// screen.
				g.setClip(0,0,width,height);
				g.setFont(font);
				// Saves where the last row fell so the next press of key -2 can tell whether more
				// text is hidden below.
				reLasty = y ;
                                // On the text pages the banner sits on a light strip 4 px taller
                                // than the ad, with the ad drawn 2 px down.
                                if(adImg!=null)
                                {
                                    g.setColor(250,250,216);
                                    g.fillRect(0, 0, adImg.getWidth(), adImg.getHeight()+4);
                                    g.drawImage(adImg,0,2,0);
                                }
                            }
                            else
                            {
                                // Sends the user back to the date screen with its field
                                // highlighted whenever the result is requested before a date was
                                // accepted.
                                Alert alert = new Alert("Date of Birth missing","Please enter DOB",null,AlertType.INFO);
                                alert.setTimeout(2000);
				LovePredictor.display.setCurrent(alert,mainCanvas);
				LovePredictor.count=9;
                                page = 2;
                            }
                        }
			else if(LovePredictor.count==15)
			{
                                        if(width<180)   
                                        {      
                                            try 
                                            {
                                                image = Image.createImage("/backone.png");
                                            } 
                                            catch (IOException ex) 
                                            {
                                                ex.printStackTrace();
                                            }
                                        }   
                                        else if(width<250) 
                                        {          
                                            try 
                                            {
                                                image = Image.createImage("/backtwo.png");  
                                            } 
                                            catch (IOException ex) 
                                            {
                                                ex.printStackTrace();
                                            }
                                        }
                                        else if(width>=250) 
                                        {
                                            try 
                                            {
                                                image = Image.createImage("/backthree.png");
                                            } 
                                            catch (IOException ex) 
                                            {
                                                ex.printStackTrace();
                                            }
                                        }
					g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);

                                	g.setColor(250,250,210);
					y = global_y;
					i=0;
					g.setClip(0,60,width,140);
					g.setFont(font);
					
					while(i<disclaimerarray.length)
					{
    					y += 15;
    					g.drawString(disclaimerarray[i], 2, y, Graphics.TOP | Graphics.LEFT);
    					i++;
					}
					g.setClip(0,0,width,height);
					g.setFont(font);
					// Saved for the scroll-down check in keyPressed when page is 4.
					DisLastY = y ;
                                        if(adImg!=null)
                                        {
                                            g.setColor(250,250,216);
                                            g.fillRect(0, 0, adImg.getWidth(), adImg.getHeight()+4);
                                            g.drawImage(adImg,0,2,0);
                                        }
			}
			else if(LovePredictor.count==16)
			{
                                if(width<180)
                        	{
                            	    try 
                                    {
                                        image = Image.createImage("/backone.png");
                                    } 
                                    catch (IOException ex) 
                                    {
                                        ex.printStackTrace();
                                    }
                        	}	
                                else if(width<250)	
                                {	
                                    try 	
                                    {
    				        image = Image.createImage("/backtwo.png");
                                    } 
                                    catch (IOException ex) 
                                    {
                                        ex.printStackTrace();
                                    }
                        	}		
                                else if(width>=250)	
                            	{
                                    try 
                                    {
                                        image = Image.createImage("/backthree.png");
                                    } 
                                    catch (IOException ex)
                                    {
                                        ex.printStackTrace();
                                    }
                        	}
                                g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                	g.setColor(250,250,210);
					y = global_y;
					i=0;
					g.setClip(0,60,width,140);
					g.setFont(font);
					
					while(i<helparray.length)
					{
    					y += 15;
    					g.drawString(helparray[i], 2, y, Graphics.TOP | Graphics.LEFT);
    							i++;
					}
					g.setClip(0,0,width,height);
					g.setFont(font);
					helpLasty = y ;
                                        if(adImg!=null)
                                        {
                                            g.setColor(250,250,216);
                                            g.fillRect(0, 0, adImg.getWidth(), adImg.getHeight()+4);
                                            g.drawImage(adImg,0,2,0);
                                        }
			}
			else if(LovePredictor.count==17)
			{
                                g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(back1,width/2,height/2+65, Graphics.TOP | Graphics.HCENTER);
				g.setColor(250,250,210);
				g.drawString("App Name: Love Predictor",2,60,Graphics.TOP| Graphics.LEFT);
				g.drawString("Version: 1.0.0",2,75,Graphics.TOP| Graphics.LEFT);
                                g.drawString("Publisher: Example Studio",2,90,Graphics.TOP| Graphics.LEFT);
			}
                        // Runs after every state above. When the banner slot is selected, none of
                        // those branches matched count 14, so the base screen for the current page
                        // is redrawn here first.
                        if(adImg!=null)
                        {
                            if(LovePredictor.count==14)
                            {
                                // Page 0: the full menu with no button highlighted, because the
                                // banner holds the highlight.
                                if(page==0)
                                {
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(lp,width/2,height/2-60, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(disclaimer,width/2,height/2-30, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(help,width/2,height/2, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(about,width/2,height/2+30, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(exit,width/2,height/2+60, Graphics.TOP | Graphics.HCENTER);
                                }
                                else if(page==1)
                                {
                                    // Page 1: the name screen with all four items in their plain
                                    // form.
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(ed1,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(ed2,width/2,height/2-20, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(next,width/2,height/2+10, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(back,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
                                }
                                else if(page==2)
                                {
                                    // Page 2: the date screen with both items plain.
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                    g.setColor(250, 250, 210);
                                    g.setFont(font);
                                    g.drawImage(ed1,width/2,height/2-50, Graphics.TOP | Graphics.HCENTER);
                                    g.drawImage(result,width/2,height/2+40, Graphics.TOP | Graphics.HCENTER);
                                }
                                else if(page==4)
                                {
                                    // Pages 4 and 5 get only the background while the banner is
                                    // highlighted.
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                }
                                else if(page==5)
                                {
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                }
                                else if(page==6)
                                {
                                    // Page 6: the about screen with a plain back button, so the
                                    // highlight shows on the banner instead.
                                    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(back,width/2,height/2+65, Graphics.TOP | Graphics.HCENTER);
                                    g.setColor(250,250,210);
                                    g.drawString("App Name: Love Predictor",2,60,Graphics.TOP| Graphics.LEFT);
                                    g.drawString("Version: 1.0.0",2,75,Graphics.TOP| Graphics.LEFT);
                                    g.drawString("Publisher: Example Studio",2,90,Graphics.TOP| Graphics.LEFT);
                                }
                                // A highlighted banner gets the light strip behind it, 4 px taller
                                // than the ad and with the ad offset 2 px down.
                                g.setColor(250,250,216);
                                g.fillRect(0, 0, adImg.getWidth(), adImg.getHeight()+4);
                                g.drawImage(adImg,0,2,0);
                            }
                            else
                            {
                                // When it is not selected, the banner is drawn at the top-left
                                // with no strip. On pages 13, 15 and 16 this draws over the strip
                                // version drawn earlier.
                                g.drawImage(adImg,0,0,0);
                            }
                        }
                        // Writes the typed names over the name screen, including while the banner
                        // slot is selected on page 1.
                        if((LovePredictor.count==5)| (LovePredictor.count==6)|(LovePredictor.count==7)|(LovePredictor.count==8)| ((LovePredictor.count==14) & (page==1)))
                        {
                                g.setColor(0);
				g.setFont(font);
                            // Text starts 70 px left of centre and 3 px below each field image's
                            // top. For a width of 240 and a height of 320, that puts the first
                            // name at x 50, y 113.
                            if(firstName.length()==0)
                            {
                                g.drawString(firstNamePrompt,width/2-70,height/2-47, 0);
                            }
                            if(lastName.length()==0)
                            {
                                g.drawString(lastNamePrompt,width/2-70,height/2-17, 0);
                            }
                            g.setColor(0);
                            // Drawing an empty value adds nothing visible, so the values can be
                            // drawn unconditionally after the prompts.
                            g.drawString( lastName, width/2-70, height/2-17, 0 );
                            g.drawString( firstName, width/2-70, height/2-47 , 0 );
                        }
                        // Writes the accepted date, or the prompt when none is accepted yet, over
                        // the date field in the same position as the first name.
                        if(((LovePredictor.count==9) | (LovePredictor.count==12))|((LovePredictor.count==14) & (page==2)))
                        {
                            g.setColor(0);
                            g.setFont(font);
                            if(dob.length()==0)
                            {
                                g.drawString( dobPrompt, width/2-70, height/2-47 , 0 );
                            }
				g.drawString( dob, width/2-70, height/2-47 , 0 );
                        }
		}
	// picks a prediction from the sum of the character codes of the input
	private String calcPrediction(String uname) {
		
				// Rebuilt on every call. Its length of 20 is the modulus used below, so adding or
				// removing entries changes which text each input maps to.
				String[] texts = new String[20];
				texts[0] = "There may have been some arguments between you and your partner which could "
						+"well have been caused by new acquaintances.  You must not air your "
						+"differences in public - these disagreements will be solved in time.";
				texts[1] = "Try not to make a fool of yourself over someone new you might meet. Forewarned is forearmed.";
				texts[2] = "If things between you and your partner have been a little stormy lately don't despair, "
						+"it will pass. Circumstances are about to change and a new and better understanding "
						+"will develop between you.";
				texts[3] = "You are mistaken if you think that a friendship you are cultivation could bring with it "
						+"any financial reward. Try not to mix business with pleasure, this is not a good idea.";
				texts[4] = "Say what you mean - your partner isn't a mind reader. Don't hide your intentions. The "
						+"only surprise you should spring is a little present bought on impulse.";
				texts[5] = "Don't allow jealousy to cloud matters. Let them run their course and avoid any "
						+"spur-of-the-moment decisions. There is a surprise in store for you which will certainly "
						+"be an eye-opener.";
				texts[6] = "Your relationship with y your partner seems to  have been overshadowed by business "
						+"worries and problems which you have probably taken home with you. This is only a "
						+"passing phase. Have you tried sharing  your troubles instead of bottling them up?";
				texts[7] = "A family wedding or anniversary celebration is indicated and a passing stroke of good "
						+"luck will provide the icing on the cake. Get together and have fun.";
				texts[8] = "A chance meeting for single people could lead to a whole lot more than bargained for. "
						+"Be ready to seize opportunities and let your feelings be known.";
				texts[9] = "You and your partner will now be able to do something which you have always dreamed of " 
						+"together. This new scheme will bring you closer together and will be very rewarding.";
				texts[10] = "Don't go flying off the handle at your partner until you are sure you know what you're "
						+"talking about. You may not be aware of all the facts and could appear a little foolish if "
						+"you react too quickly.";
				texts[11] = "Try to find a little more time to devote to your partner who may be feeling neglected. "
						+"Don't let your feelings be suppressed because of other things on your mind. Try to be "
						+"more demonstrative.";
				texts[12] = "Keep an eye on the amount of money your partner is spending and you will save "
						+"yourself a lot of unpleasantness. Maybe find out what it is that they want to buy so "
						+"badly and buy it for them.";
				texts[13] = "A quite candlelit meal for two would be a good way of forgetting an argument and will "
						+"give you the chance to talk things over with your partner on neutral ground.";
				texts[14] = "You will have the opportunity to meet new people and make new friends but be a "
						+"little on your guard as a new relationship which may spring up could cause friction and "
						+"quarrels. It will not be long term.";
				texts[15] = "Your current relationship is going well but don't try to push matters or you could "
						+"provoke an argument. Tread very carefully if you wish to succeed.";
				texts[16] = "Your love life seems confused to say the least at present. Try to be a little more "
						+"considerate or you could find yourself facing an ill-humoured partner.";
				texts[17] = "Don't let family feuding and quarrels come between you and your partner. Their "
						+"bickering could well force some decisions upon you that you are not prepared for. "
						+"Be honest with each other and if it's snap decisions they want, they'll just have to wait "
						+"while you consider things.";
				texts[18] = "Your partner has suddenly decided to 'keep up with the Jones's' - to your cost. "
						+"Avoid spending too much money on appearances.";
				texts[19] = "A wonderful time ahead for you and your partner to relax and enjoy some good living "
						+"together, and some good loving too! Single people need not frown either - parties, high "
						+"jinks and love.";
				
				// Upper-casing makes letter case irrelevant, so "ann" and "ANN" give the same
				// prediction.
				String uname1 = uname.toUpperCase();
				int z=0;
				int k=0;
			
			for( z=0; z<uname1.length(); z++) {
				// Adds up the character codes. For "ANN" that is 65+78+78 = 221.
				k += (uname1.charAt(z));
			}
			
			// 221 % 20 = 1 selects texts[1]. Character codes are never negative, so k stays in
			// range 0 to 19, and an empty input gives texts[0].
			k = k % texts.length;
			return texts[k];
		}	
	/**
	 * Dispatches on the key code, changing count, page or the scroll offset, then always repaints.
	 * By their effects, -7 leaves a text page, -5 activates the highlighted item, -2 moves the
	 * highlight forward or scrolls down, and -1 moves it back or scrolls up.
	 */
	protected void keyPressed(int keyCode) {
			switch (keyCode) {
				// Only acts on pages 3, 4 and 5. On any other page this key just triggers a
				// repaint.
				case -7:
					// Returns from the disclaimer or help page to the first menu item. The menu
					// background is reloaded because those pages replaced image with the back
					// picture.
					if((page==4) || (page==5))
					{
						LovePredictor.count=0;
						page=0;
						if(width<180)
						{
							try {
								image = Image.createImage("/one.png");
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
						else if(width<250)
						{
							try {
								image = Image.createImage("/two.png");
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
						else if(width>=250)
						{
							try {
								image = Image.createImage("/three.png");
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
					else if(page==3)
					{
						firstName ="";
						lastName ="";
						LovePredictor.count=5;
						page=1;
						if(width<180)
						{
							try {
								image = Image.createImage("/one.png");
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
						else if(width<250)
						{
							try {
								image = Image.createImage("/two.png");
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
						else if(width>=250)
						{
							try {
								image = Image.createImage("/three.png");
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
					break;
					case -5:
						 // From the first screen, any activation goes to the menu.
						 if(LovePredictor.count==-1)
						 {
							 LovePredictor.count=0;
                                                         page=0;
						 }
						 else if(LovePredictor.count==0)
						 {
							 firstName =""; 
							 lastName ="";
							 LovePredictor.count=5;
                                                         page=1;
						 }
						 else if(LovePredictor.count==1)
						 {
							 LovePredictor.count=15;
                                                         page=4;
						 }
						 else if(LovePredictor.count==2)
						 {
							 LovePredictor.count=16;
                                                         page=5;
						 }
						 else if(LovePredictor.count==3)
						 {
						         LovePredictor.count=17;
                                                         page=6;
						  }
						 else if(LovePredictor.count==4)
						 {
							 LovePredictor.LovePredictor.destroyApp(false);
							 LovePredictor.LovePredictor.notifyDestroyed();
						 }
						 else if(LovePredictor.count==5)
						 {
                                                        enterName();
						 }
                                                 else if(LovePredictor.count==6)
						 {
                                                        enterName();
						 }
                                                 else if(LovePredictor.count==7)
						 {
							 LovePredictor.count=9;
                                                         page=2;
						 }
                                                 else if(LovePredictor.count==8)
						 {
							 LovePredictor.count=0;
                                                         page=0;
						 }
                                                 else if(LovePredictor.count==9)
						 {
							 dateinput();
						 }
						 else if(LovePredictor.count==12)
						 {
							 LovePredictor.count=13;
                                                         page=3;
						 }
						 else if(LovePredictor.count==13)
						 {
                                                     try
                                                    {
                                                        LovePredictor.LovePredictor.platformRequest(adURL);
                                                    }
                                                    catch(Exception ee){System.out.println("Add");}
						 }
						 else if(LovePredictor.count==17)
						 {
                                                     LovePredictor.count=0;
                                                     page=0;
						 }
                                                 else if(LovePredictor.count==14)
						 {
                                                     try
                                                    {
                                                        LovePredictor.LovePredictor.platformRequest(adURL);
                                                    }
                                                    catch(Exception ee){System.out.println("Add");}
						 }
                                                 else if((LovePredictor.count==13)||(LovePredictor.count==15)||(LovePredictor.count==16))
                                                 {
                                                     try
                                                    {
                                                        LovePredictor.LovePredictor.platformRequest(adURL);
                                                    }
                                                    catch(Exception ee){System.out.println("Add");}
                                                 }
                                          break;
				// Moves the highlight forward, or scrolls down. There are two copies: the first
				// applies with no ad, and the second with an ad, where count 14 is added as the
				// last stop of each cycle.
				case -2:
                                    // Without an ad, the menu cycles 0 to 4 and wraps to 0, the
                                    // name screen cycles 5 to 8 and wraps to 5, and the date
                                    // screen alternates between 9 and 12.
                                    if(adImg==null)
                                    {
                                        if(page==0)
                                        {
                                            if(LovePredictor.count==0)
                                            {
                                                LovePredictor.count=1;
                                            }
                                            else if(LovePredictor.count==1)
                                            {
                                                LovePredictor.count=2;
                                            }
                                            else if(LovePredictor.count==2)
                                            {
                                                LovePredictor.count=3;
                                            }
                                            else if(LovePredictor.count==3)
                                            {
                                                LovePredictor.count=4;
                                            }
                                            else if(LovePredictor.count==4)
                                            {
                                                LovePredictor.count=0;
                                            }
                                        }
                                        if(page==1)
                                        {
                                            if(LovePredictor.count==5)
                                            {
                                                LovePredictor.count=6;
                                            }
                                            else if(LovePredictor.count==6)
                                            {
                                                LovePredictor.count=7;
                                            }
                                            else if(LovePredictor.count==7)
                                            {
                                                LovePredictor.count=8;
                                            }
                                            else if(LovePredictor.count==8)
                                            {
                                                LovePredictor.count=5;
                                            }
                                            
                                        }
                                        if(page==2)
                                        {
                                            if(LovePredictor.count==9)
                                            {
                                                LovePredictor.count=12;
                                            }
                                            else if(LovePredictor.count==12)
                                            {
                                                LovePredictor.count=9;
                                            }
                                        }
                                        
					// Scrolls down only while the last row from the previous frame is below
					// height-25. With a height of 320 and the 20 help rows, the last row sits at
					// 45+300 = 345, so four presses bring global_y to -15 and the last row to 285,
					// after which scrolling stops.
					if(page==4)
					{
						if(DisLastY>(this.height-25))
						{
							global_y -= 15;
						}
					}
					if(page==3)
					{
						if(reLasty>(this.height-25))
						{
							global_y -= 15;
						}
					}
					if(page==5)
					{
						if(helpLasty>(this.height-25))
						{
							global_y -= 15;
						}
					}
                                    }
                                    // With an ad, the banner slot follows the last item of each
                                    // cycle: the menu runs 4, 14, 0, the name screen 8, 14, 5 and
                                    // the date screen 12, 14, 9.
                                    if(adImg!=null)
                                    {
                                        if(page==0)
                                        {
                                            if(LovePredictor.count==0)
                                            {
                                                LovePredictor.count=1;
                                            }
                                            else if(LovePredictor.count==1)
                                            {
                                                LovePredictor.count=2;
                                            }
                                            else if(LovePredictor.count==2)
                                            {
                                                LovePredictor.count=3;
                                            }
                                            else if(LovePredictor.count==3)
                                            {
                                                LovePredictor.count=4;
                                            }
                                            else if(LovePredictor.count==4)
                                            {
                                                LovePredictor.count=14;
                                            }
                                            else if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=0;
                                            }
                                        }
                                        if(page==1)
                                        {
                                            if(LovePredictor.count==5)
                                            {
                                                LovePredictor.count=6;
                                            }
                                            else if(LovePredictor.count==6)
                                            {
                                                LovePredictor.count=7;
                                            }
                                            else if(LovePredictor.count==7)
                                            {
                                                LovePredictor.count=8;
                                            }
                                            else if(LovePredictor.count==8)
                                            {
                                                LovePredictor.count=14;
                                            }
                                            else if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=5;
                                            }
                                        }
                                        if(page==2)
                                        {
                                            if(LovePredictor.count==9)
                                            {
                                                LovePredictor.count=12;
                                            }
                                            else if(LovePredictor.count==12)
                                            {
                                                LovePredictor.count=14;
                                            }
                                            else if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=9;
                                            }
                                        }
                                        
					if(page==4)
					{
						if(DisLastY>(this.height-25))
						{
							global_y -= 15;
						}
					}
					if(page==3)
					{
						if(reLasty>(this.height-25))
						{
							global_y -= 15;
						}
					}
					if(page==5)
					{
							if(helpLasty>(this.height-25))
							{
								global_y -= 15;
							}
					}
                                        // The about page alternates between its back button (17)
                                        // and the banner (14). The break stops the next test from
                                        // turning the newly set 14 straight back into 17.
                                        if(page==6)
                                        {
                                            if(LovePredictor.count==17)
                                            {
                                                LovePredictor.count=14;
                                                break;
                                            }
                                            if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=17;
                                            }
                                        }
                                    }
					break;
				// Moves the highlight backward, or scrolls up. It mirrors the forward key, again
				// in one copy without an ad and one with an ad.
				case -1:
                                    if(adImg==null)
                                    {
                                        if(page==0)
                                        {
                                            if(LovePredictor.count==0)
                                            {
                                                // The menu wraps from its first item to the last,
                                                // and the name screen wraps from 5 to 8.
                                                LovePredictor.count=4;
                                            }
                                            else if(LovePredictor.count==1)
                                            {
                                                LovePredictor.count=0;
                                            }
                                            else if(LovePredictor.count==2)
                                            {
                                                LovePredictor.count=1;
                                            }
                                            else if(LovePredictor.count==3)
                                            {
                                                LovePredictor.count=2;
                                            }
                                            else if(LovePredictor.count==4)
                                            {
                                                LovePredictor.count=3;
                                            }
                                        }
                                        if(page==1)
                                        {
                                            if(LovePredictor.count==5)
                                            {
                                                LovePredictor.count=8;
                                            }
                                            else if(LovePredictor.count==6)
                                            {
                                                LovePredictor.count=5;
                                            }
                                            else if(LovePredictor.count==7)
                                            {
                                                LovePredictor.count=6;
                                            }
                                            else if(LovePredictor.count==8)
                                            {
                                                LovePredictor.count=7;
                                            }
                                        }
                                        if(page==2)
                                        {
                                            if(LovePredictor.count==9)
                                            {
                                                LovePredictor.count=12;
                                            }
                                            else if(LovePredictor.count==12)
                                            {
                                                LovePredictor.count=9;
                                            }
                                        }
                                        
					// Scrolls up in steps of 15 only while the offset is below its starting value.
					// It therefore stops at 45, where the first row sits again at the top of the
					// clip.
					if(page==4)
					{
		    				if(global_y<45)
						{
		        				global_y += 15;
						}
					}
					if(page==5)
					{
						if(global_y<45)
						{
		        				global_y += 15;
						}
					}
					if(page==3)
					{
		    				if(global_y<45)
		    				{
		        				global_y += 15;
		    				}
					}
                                    }
                                    if(adImg!=null)
                                    {
                                        if(page==0)
                                        {
                                            // With an ad, moving back from the first item lands on
                                            // the banner slot, and moving back from the banner
                                            // lands on the last item.
                                            if(LovePredictor.count==0)
                                            {
                                                LovePredictor.count=14;
                                            }
                                            else if(LovePredictor.count==1)
                                            {
                                                LovePredictor.count=0;
                                            }
                                            else if(LovePredictor.count==2)
                                            {
                                                LovePredictor.count=1;
                                            }
                                            else if(LovePredictor.count==3)
                                            {
                                                LovePredictor.count=2;
                                            }
                                            else if(LovePredictor.count==4)
                                            {
                                                LovePredictor.count=3;
                                            }
                                            else if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=4;
                                            }
                                        }
                                        if(page==1)
                                        {
                                            if(LovePredictor.count==5)
                                            {
                                                LovePredictor.count=14;
                                            }
                                            else if(LovePredictor.count==6)
                                            {
                                                LovePredictor.count=5;
                                            }
                                            else if(LovePredictor.count==7)
                                            {
                                                LovePredictor.count=6;
                                            }
                                            else if(LovePredictor.count==8)
                                            {
                                                LovePredictor.count=7;
                                            }
                                            else if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=8;
                                            }
                                        }
                                        if(page==2)
                                        {
                                            if(LovePredictor.count==9)
                                            {
                                                LovePredictor.count=14;
                                            }
                                            else if(LovePredictor.count==12)
                                            {
                                                LovePredictor.count=9;
                                            }
                                            else if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=12;
                                            }
                                        }
                                        
					if(page==3)
					{
		    				if(global_y<45)
		    				{
		        				global_y += 15;
		    				}
					}
					if(page==4)
					{
		    				if(global_y<45)
						{
		        				global_y += 15;
						}
					}
					if(page==5)
					{
						if(global_y<45)
						{
		        				global_y += 15;
						}
					}
                                        
                                        // The same two-way toggle between back and the banner as
                                        // for the forward key. The break again keeps the state at
                                        // 14.
                                        if(page==6)
                                        {
                                            if(LovePredictor.count==17)
                                            {
                                                LovePredictor.count=14;
                                                break;
                                            }
                                            if(LovePredictor.count==14)
                                            {
                                                LovePredictor.count=17;
                                            }
                                        }
                                    }
					break;
				default:
					break;
			}
			// Runs for every key, including unknown codes. When a Form has just been made current,
			// the canvas is repainted once it comes back into view.
			repaint();
		}
	/**
	 * Builds a new date Form each time, so the fields always start empty and no earlier date is
	 * pre-filled. The fields accept at most 2, 2 and 4 numeric characters, and commandAction
	 * validates them.
	 */
	private void dateinput()
        {           
            Form form = new Form("Data and Time");
            
            dayField = new TextField("Day :     ", "", 2, TextField.NUMERIC);
            form.append(dayField);
            
            monthField = new TextField("Month :", "", 2, TextField.NUMERIC);
            form.append(monthField);
            
            yearField = new TextField("Year :   ", "", 4 , TextField.NUMERIC);
            form.append(yearField);
            
            cmdDateOk = new Command("Ok", Command.OK, 1);
            form.addCommand(cmdDateOk);
            cmdDateBack = new Command("BACK", Command.CANCEL, 1);
            form.addCommand(cmdDateBack);
            // Commands from this Form are handled by the same commandAction as the name Form. It
            // tells them apart by the command objects just stored in the fields.
            form.setCommandListener(this);
            // The Form replaces the canvas until one of its commands calls setCurrent on the
            // canvas again.
            LovePredictor.display.setCurrent(form);
        }
        /**
         * Opens a single-field Form that edits the first name at count 5 and the last name at any
         * other count, which is only 6 from the key handler. The field is pre-filled with the
         * current value and holds at most 10 characters.
         */
        private void enterName()
        {
            Form form = new Form("");
            
            if(LovePredictor.count==5)
            {
                firstNameField = new TextField("", firstName, 10, TextField.ANY);
                form.append(firstNameField);
            }
            else
            {
                lastNameField = new TextField("", lastName, 10, TextField.ANY);
                form.append(lastNameField);
            }
            
            cmdNameOk = new Command("Ok", Command.OK, 1);
            form.addCommand(cmdNameOk);
            cmdNameBack = new Command("BACK", Command.CANCEL, 1);
            form.addCommand(cmdNameBack);
            form.setCommandListener(this);
            LovePredictor.display.setCurrent(form);
        }
    /**
     * Handles the commands of both input Forms in three separate checks. Every path ends by
     * showing this canvas again, either directly or after an Alert.
     */
    public void commandAction(Command c, Displayable displayable)
    {
        // count is the same as when enterName opened the Form, so the text is saved to the same
        // name that was being edited.
        if (c == cmdNameOk)
        {
            if(LovePredictor.count==5)
            {
                firstName = firstNameField.getString();
            }
            else
            {
                lastName = lastNameField.getString();
            }
            LovePredictor.display.setCurrent(this);
        }
        // Back returns to the canvas without reading the fields, so nothing typed in that visit is
        // kept.
        if((c==cmdDateBack) || (c==cmdNameBack))
        {
            LovePredictor.display.setCurrent(this);
        }
        if(c==cmdDateOk)
        {
            // Any empty part clears dob, so the result page stays blocked until a full date is
            // accepted.
            if(dayField.getString().equals("")|| monthField.getString().equals("")|| yearField.getString().equals("") )
                    {
                        dob = "";
                        Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                        alert.setTimeout(2000);
                        LovePredictor.display.setCurrent(alert,mainCanvas);
                        LovePredictor.count=9;
                        page = 2;
                        return;
            }
            // The year must have exactly four digits' worth of value, from 1000 to 9999. For
            // example, 999 is rejected with a year warning and the date screen stays current.
            if((Integer.parseInt(yearField.getString())< 1000) || (Integer.parseInt(yearField.getString())> 9999))
            {
                if(Integer.parseInt(yearField.getString())<1000 || Integer.parseInt(yearField.getString())>9999)
                {
                    Alert alert = new Alert("Warning", "Wrong Year Entered", null, AlertType.INFO);
                    alert.setTimeout(2000);
                    LovePredictor.display.setCurrent(alert,mainCanvas);
                    LovePredictor.count=9;
                    page = 2;
                }
            }
            // not a leap year
            else if((Integer.parseInt(yearField.getString())%400 != 0) && (Integer.parseInt(yearField.getString())%4 != 0))
            {
                        // Only years not divisible by 4 reach this branch. For example, 2001 comes
                        // here, while 2004 goes to the branch that allows 29 February.
                        if(Integer.parseInt(yearField.getString())%400 != 0)
                        {
                            // Months outside 1 to 12 are rejected before any day check.
                            if((Integer.parseInt(monthField.getString())>12) || (Integer.parseInt(monthField.getString())< 1))
                            {
                                    Alert alert = new Alert("Warning", "Wrong Month Entered", null, AlertType.INFO);
                                            alert.setTimeout(2000);
                                            LovePredictor.display.setCurrent(alert,mainCanvas);
                                            LovePredictor.count=9;
                                            page = 2;
                            }
                            else if((Integer.parseInt(monthField.getString())==1) || (Integer.parseInt(monthField.getString())==3) || (Integer.parseInt(monthField.getString())==5) || (Integer.parseInt(monthField.getString())==7) || (Integer.parseInt(monthField.getString())==8) || (Integer.parseInt(monthField.getString())==10) || (Integer.parseInt(monthField.getString())==12))
                                    {
                                        // Thirty-one-day months accept days 1 to 31.
                                        if((Integer.parseInt(dayField.getString())<32) && (Integer.parseInt(dayField.getString())>0))
                                        {
                                            // Joins the fields exactly as typed, without padding.
                                            // Day 7, month 03 and year 1990 become "7-03-1990".
                                            // count stays 9, so the date screen returns showing
                                            // this text.
                                            dob = dayField.getString()+"-"+monthField.getString()+"-"+yearField.getString();
                                            LovePredictor.display.setCurrent(this);
                                        }
                                        else
                                        {
                                            Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                            alert.setTimeout(2000);
                                            LovePredictor.display.setCurrent(alert,mainCanvas);
                                            LovePredictor.count=9;
                                            page = 2;
                                        }
                                    }
                                    else
                                    {
                                        if((Integer.parseInt(monthField.getString())==4) || (Integer.parseInt(monthField.getString())==6) || (Integer.parseInt(monthField.getString())==9) || (Integer.parseInt(monthField.getString())==11))
                                        {
                                            // Thirty-day months accept days 1 to 30.
                                            if((Integer.parseInt(dayField.getString())<31) && (Integer.parseInt(dayField.getString())>0))
                                            {
                                                dob = dayField.getString()+"-"+monthField.getString()+"-"+yearField.getString();
                                                LovePredictor.display.setCurrent(this);
                                            }
                                            else
                                            {
                                                Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                alert.setTimeout(2000);
                                                LovePredictor.display.setCurrent(alert,mainCanvas);
                                                LovePredictor.count=9;
                                                page = 2;
                                            }
                                        }
                                        else
                                        {
                                            if(Integer.parseInt(monthField.getString())==2)
                                            {
                                                // February in this branch accepts days 1 to 28.
                                                if((Integer.parseInt(dayField.getString())<29) && (Integer.parseInt(dayField.getString())>0))
                                                {
                                                    dob = dayField.getString()+"-"+monthField.getString()+"-"+yearField.getString();
                                                    LovePredictor.display.setCurrent(this);
                                                }
                                                else
                                                {
                                                    Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                    alert.setTimeout(2000);
                                                    LovePredictor.display.setCurrent(alert,mainCanvas);
                                                    LovePredictor.count=9;
                                                    page = 2;
                                                }
                                            }
                                        else
                                        {
                                            Alert alert = new Alert("Warning", "Wrong Day Entered", null, AlertType.INFO);
                                            alert.setTimeout(2000);
                                            LovePredictor.display.setCurrent(alert,mainCanvas);
                                            LovePredictor.count=9;
                                            page = 2;
                                        }
                                        }
                                    }
                        }
            }
            // leap year
            else
            {
                            // Years divisible by 4 use the same month and day checks, except that
                            // February allows day 29.
                            if((Integer.parseInt(monthField.getString())>12) || (Integer.parseInt(monthField.getString())< 1))
                            {
                                    Alert alert = new Alert("Warning", "Wrong Month Entered", null, AlertType.INFO);
                                            alert.setTimeout(2000);
                                            LovePredictor.display.setCurrent(alert,mainCanvas);
                                            LovePredictor.count=9;
                                            page = 2;
                            }
                            else if((Integer.parseInt(monthField.getString())==1) || (Integer.parseInt(monthField.getString())==3) || (Integer.parseInt(monthField.getString())==5) || (Integer.parseInt(monthField.getString())==7) || (Integer.parseInt(monthField.getString())==8) || (Integer.parseInt(monthField.getString())==10) || (Integer.parseInt(monthField.getString())==12))
                                    {
                                        if((Integer.parseInt(dayField.getString())<32) && (Integer.parseInt(dayField.getString())>0))
                                        {
                                            dob = dayField.getString()+"-"+monthField.getString()+"-"+yearField.getString();
                                            LovePredictor.display.setCurrent(this);
                                        }
                                        else
                                        {
                                            Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                            alert.setTimeout(2000);
                                            LovePredictor.display.setCurrent(alert,mainCanvas);
                                            LovePredictor.count=9;
                                            page = 2;
                                        }
                                    }
                                    else
                                    {
                                        if((Integer.parseInt(monthField.getString())==4) || (Integer.parseInt(monthField.getString())==6) || (Integer.parseInt(monthField.getString())==9) || (Integer.parseInt(monthField.getString())==11))
                                        {
                                            if((Integer.parseInt(dayField.getString())<31) && (Integer.parseInt(dayField.getString())>0))
                                            {
                                                dob = dayField.getString()+"-"+monthField.getString()+"-"+yearField.getString();
                                                LovePredictor.display.setCurrent(this);
                                            }
                                            else
                                            {
                                                Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                alert.setTimeout(2000);
                                                LovePredictor.display.setCurrent(alert,mainCanvas);
                                                LovePredictor.count=9;
                                                page = 2;
                                            }
                                        }
                                        else
                                        {
                                            if(Integer.parseInt(monthField.getString())==2)
                                            {
                                                // Accepts February 29 in this branch. Day 30 and
                                                // above is rejected.
                                                if((Integer.parseInt(dayField.getString())<30) && (Integer.parseInt(dayField.getString())>0))
                                                {
                                                    dob = dayField.getString()+"-"+monthField.getString()+"-"+yearField.getString();
                                                    LovePredictor.display.setCurrent(this);
                                                }
                                                else
                                                {
                                                    Alert alert = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                    alert.setTimeout(2000);
                                                    LovePredictor.display.setCurrent(alert,mainCanvas);
                                                    LovePredictor.count=9;
                                                    page = 2;
                                                }
                                            }
                                        else
                                        {
                                            Alert alert = new Alert("Warning", "Wrong Day Entered", null, AlertType.INFO);
                                            alert.setTimeout(2000);
                                            LovePredictor.display.setCurrent(alert,mainCanvas);
                                            LovePredictor.count=9;
                                            page = 2;
                                        }
                                        }
                                    }
            }
        }
    }
   /**
    * Word-wraps text into rows no wider than width pixels, splitting only at single spaces. With
    * width 100, a space 5 px wide and tokens of 30, 15, 40 and 20 px, the running width goes 30,
    * 50, 95 and then 120. That overflow ends the row after the third token and starts a new row
    * holding the fourth. Empty text returns an empty array.
    */
   public static String[] getTextRows(String text, Font font, int width) {
	        char spaceChar = ' ';
		String nextChar = "";
	        // A space followed by "!" forces a row break. The token before it ends the current
	        // row, and the "!" itself is skipped. For example, "a !b c" becomes the rows "a" and
	        // "b c".
	        String marker = "!";

		
	        Vector rowsVector = new Vector();
	        StringBuffer currentRowText = new StringBuffer();

	        int prevIndex = 0;
	        // With no space at all, the whole text is treated as one token.
	        int currIndex = text.indexOf(spaceChar);
	        
	        
	        if(currIndex == -1) {
	            currIndex = text.length();                         
	        } 
	        
	        int rowWidth = 0; 
	        int tokenWidth = 0;
	        // Counted between tokens but not before the first token of a row, so the width test
	        // measures the row as it would be drawn.
	        int whitespaceWidth = font.stringWidth(" ");
	        String currentToken = null;
	        
	        while(currIndex != -1) {
                    currentToken = text.substring(prevIndex, currIndex);
                    // Looks at the character right after the space, but only while the space is
                    // more than three characters from the end of the text.
                    if(currIndex < text.length()-3)
                    	nextChar = text.substring(currIndex+1, currIndex+2);
                    nextChar.trim();


                    tokenWidth = font.stringWidth(currentToken);


                    // rowWidth becomes the width the row would have if this token were appended.
                    rowWidth += tokenWidth;

                    if(currentRowText.length() > 0) {
			                rowWidth += whitespaceWidth;
			            }


                    // A row that is still empty always takes its token, so a single word wider
                    // than width is placed alone on its own row and is not split.
                    if((currentRowText.length() > 0 && rowWidth > width) || marker.equalsIgnoreCase(nextChar)) {
			                if(marker.equalsIgnoreCase(nextChar))
			                	currentRowText.append(currentToken);
                        // On a forced break the token has just been appended to the row. On an
                        // overflow break the row is emitted without it.
                        rowsVector.addElement(currentRowText.toString());
                  
                        currentRowText.setLength(0);
                        
                    
			                if(!marker.equalsIgnoreCase(nextChar))
			                	currentRowText.append(currentToken);
                        // The new row starts with the overflowing token, so its running width is
                        // that token's width.
                        rowWidth = tokenWidth;
                    }
                    else {
                    	
                        if(currentRowText.length() > 0) {
                            currentRowText.append(spaceChar);
                        }

                        currentRowText.append(currentToken);
                    }
                    // A token ending at the end of the text is the last one, so the loop stops
                    // here.
                    if(currIndex == text.length()) {                            
                        break;
                    }
                    
                    // After a forced break the scan skips both the space and the "!". Otherwise it
                    // skips only the space.
                    if(marker.equalsIgnoreCase(nextChar)) 
                    	prevIndex = currIndex+2;	
                    else
                    	prevIndex = currIndex+1;

                    currIndex = text.indexOf(spaceChar, prevIndex);
                    
                    // Once no space is left, the rest of the text becomes the final token.
                    if(currIndex == -1) {
                        currIndex = text.length();
                    }
	        } 
	        
	        // Whatever remains after the loop is the last row. If it is empty, it is dropped.
	        if(currentRowText.length() > 0) {
	            rowsVector.addElement(currentRowText.toString());
	        }
	        
	        // Copies the rows into an array so callers can index them and read their count
	        // directly.
	        String[] rowsArray = new String[rowsVector.size()]; 
	        rowsVector.copyInto(rowsArray); 

	        return rowsArray;
		}

}
