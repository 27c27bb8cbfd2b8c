/*
 * Start screen with a banner ad, an interstitial, and buttons to start the app, browse the
 * developer's other apps and open the privacy policy. Pressing Start saves the button id in the id
 * field. If an interstitial is ready it is shown, otherwise MainActivity opens at once. When the
 * ad closes, the listener reads that field to launch MainActivity and then requests a fresh
 * interstitial.
 */
package com.meldanex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nornelor.meldanex.R;

public class SplashScreenActivity extends Activity implements View.OnClickListener {

    private InterstitialAd interstitial;
    /**
     * Button whose action waits on the interstitial; onAdClosed acts only when it equals btnStart.
     */
    private int id;
    private String tag;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.splash_screen );
        PermissionModelUtil.checkPermission( this );
        Utils.setFont( this, (TextView) findViewById( R.id.tvHeaderTitle ) );
        loadAd();
        addListener();
    }

    private void addListener()
    {
        findViewById( R.id.btnStart ).setOnClickListener( this );
        findViewById( R.id.imgGetMore ).setOnClickListener( this );
        findViewById( R.id.tvPolicy ).setOnClickListener( this );
    }

    private void loadAd()
    {
        AdView ad = (AdView) findViewById( R.id.adView );
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd( request );
        interstitial = new InterstitialAd( this );
        interstitial.setAdUnitId( getString( R.string.admob_inter ) );
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd( adRequest );
        interstitial.setAdListener( new AdListener() {
            @Override
            public void onAdClosed()
            {
                switch (id)
                {
                    case R.id.btnStart:
                        loadStart();
                        break;
                }
                // A shown interstitial cannot be shown again, so a new one is loaded after each
                // close for the next Start press.
                requestNewInterstitial();
            }
        } );
    }

    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd( adRequest );

    }

    private void loadPrivacy()
    {
        Intent intentR = new Intent( Intent.ACTION_VIEW );
        intentR.setData( Uri.parse( Utils.Privacy_policy ) );
        startActivity( intentR );
    }

    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.imgGetMore:
                loadGetMore();
                break;
            case R.id.btnStart:
                // Set before show(), so onAdClosed knows to continue to MainActivity.
                id = R.id.btnStart;
                if ( interstitial != null && interstitial.isLoaded() )
                {
                    interstitial.show();
                } else
                {
                    loadStart();
                }
                break;
            case R.id.tvPolicy:
                loadPrivacy();
                break;
            default:
                // Any other clicked view with this listener must carry a package name in its tag;
                // loadGetApp puts it into a store details URI.
                tag = (String) v.getTag();
                loadGetApp();
                break;
        }
    }

    private void loadGetApp()
    {
        Intent intentR = new Intent( Intent.ACTION_VIEW );
        intentR.setData( Uri.parse( "market://details?id=" + tag ) );
        startActivity( intentR );
    }

    private void loadGetMore()
    {
        Intent intentG = new Intent( Intent.ACTION_VIEW );
        intentG.setData( Uri.parse( "market://search?q=pub:" + Utils.DEV_ACC_NAME ) );
        startActivity( intentG );
    }

    private void loadStart()
    {
        Intent intentStart = new Intent( this, MainActivity.class );
        // This activity is not finished, so Back from MainActivity returns here.
        startActivity( intentStart );
    }
}
