/*
 * Static helpers: turns a millisecond duration into timer text, holds the developer account name
 * and privacy policy address used by the splash screen, and applies a bundled font asset to text
 * views.
 */
package com.meldanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

@SuppressLint("DefaultLocale")
public class Utils {
    
    /**
     * Function to convert milliseconds time to Timer Format
     * Hours:Minutes:Seconds
     * */
    public static String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // Minutes and seconds come from what is left after whole hours; for example, 3725000 ms
        // gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            // Minutes get a leading zero only when hours are shown; with no hours, 65000 ms shows
            // as 1:05.
            finalTimerString = hours + ":" + (minutes < 10 ? "0" : "");
        }
        
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){ 
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}
        
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        
        // return timer string
        return finalTimerString;
    }
    
    public static final String DEV_ACC_NAME = "Sample Studio";
    
    public static final String Privacy_policy = "https://policy.example/privacy";
    
    /**
     * Does the same as the Context overload; Java picks this one when the argument's static type
     * is an Activity.
     */
    public static void setFont(Activity mContext,TextView tv)
    {
        // The font is loaded from assets on every call, and the asset file name must match this
        // string's case exactly.
        Typeface someTypeface = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-MEDIUM.TTF");
        tv.setTypeface(someTypeface);
    }
    
    public static void setFont(Context mContext,TextView tv)
    {
        Typeface someTypeface = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-MEDIUM.TTF");
        tv.setTypeface(someTypeface);
    }

}
