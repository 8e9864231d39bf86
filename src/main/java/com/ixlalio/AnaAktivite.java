/*
 * Shows a web store in a WebView, with a transparent loading animation, a text and an image over
 * it until a page finishes or fails. onCreate loads both WebViews and sets a WebViewClient. That
 * client sends links containing "whatsapp" to an outside app and hides the three loading views.
 * onBackPressed steps back through the WebView history before leaving the activity.
 */
package com.ixlalio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import odyobilisim.ixlalio.R;

public class AnaAktivite extends AppCompatActivity{

    //Sayfa açılınca yapılacaklar bu method altındadır.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ana_aktivite);

        //WebView degiskeni browser adında olusturuluyor. Amac site goruntuleme hizmeti vermek
        WebView browser=(WebView) findViewById(R.id.browser);
        // JavaScript is turned on so the store's own scripts can run inside the page.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadUrl("https://www.shop.example");
        browser.setWebChromeClient(new WebChromeClient());

        //Yuklenme ekranı calistiriliyor yuklenveww degiskeninin acıklamasıi icin yukarıdaki WebView degiskenlerine bakabilirsiniz.
        WebView yukleniyor=(WebView) findViewById(R.id.yuklenview);
        yukleniyor.getSettings();
        // A transparent background means only the animated image shows over the layout behind it.
        yukleniyor.setBackgroundColor(Color.TRANSPARENT);
        yukleniyor.loadUrl("https://www.vendor.example/siteicerik/img/loading.gif");

        //browser yani WebView da yazılanlar calistiriliyor.Site yüklendiginde yüklenme ekranı gizleniyor.(önemli)
        browser.setWebViewClient(new WebViewClient(){
             @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                if(url.contains("whatsapp")) {
                    try{
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        // Returning true tells the WebView not to load this URL itself.
                        return true;
                    }
                    catch(ActivityNotFoundException ex){
                        // When no app can open the intent, a toast is shown and control falls
                        // through to the super call, which returns false, so the WebView tries to
                        // load the link itself.
                        Toast.makeText(getApplicationContext(), "Application not installed", Toast.LENGTH_LONG).show();
                    }
                }
                 return super.shouldOverrideUrlLoading(view,url);
             }
                // This runs after every finished page, not only the first, so the loading views
                // are hidden again each time.
                public void onPageFinished(WebView view,String url){
                    super.onPageFinished(view,url);
                    WebView yukleniyor=(WebView) findViewById(R.id.yuklenview);
                    TextView textV=(TextView) findViewById(R.id.TextView1);
                    ImageView imageView=(ImageView) findViewById(R.id.imageView);
                    textV.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                    yukleniyor.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    WebView yukleniyor=(WebView) findViewById(R.id.yuklenview);
                    TextView textV=(TextView) findViewById(R.id.TextView1);
                    ImageView imageView=(ImageView) findViewById(R.id.imageView);
                    textV.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                    yukleniyor.setVisibility(View.INVISIBLE);
                }
        });
    }
//Geri tusuna basınca yapılacaklar bu method altındadır.
//Eger web görunumunde geri gidilecek sayfa varsa otomatik olarak gösteriliyor yoksa tam cıkıyor.
    public void onBackPressed(){
        WebView mybrowser=(WebView) findViewById(R.id.browser);
        if (mybrowser.canGoBack()){
            mybrowser.goBack();
        }
        else{
            super.onBackPressed();
        }

    }

}
