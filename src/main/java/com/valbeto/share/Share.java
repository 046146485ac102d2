/*
 * Offers sharing of the app's store link by mail, Facebook or Twitter from a chooser dialog. The
 * constructor resolves string resource ids to text once and keeps the drawable ids as ints for the
 * Facebook flow. show lists the three channels plus a close entry and dispatches the tapped label
 * to shareMail, shareFacebook or shareTwitter. shareMail and feedBack launch send intents from a
 * background thread behind a cancelable progress dialog, and each sharing method reads the fields
 * when called, so setter changes apply to later shares.
 */
package com.valbeto.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.valbeto.share.facebook.FacebookSharer;

public class Share {
	Activity act;
	
	String marketUrl;
 	String select;
 	String app_name;
 	String pleasewait;
 	String feedBackMail;
 	String description;
 	String close ;
 	int closeDrawable;
 	int logoutButtonDrawable;
	int loginButtonDrawable;
	/**
	 * Every int except the three drawable ids is a string resource id read through act.getString,
	 * which throws if an id is not a string resource.
	 */
	public Share(Activity act,int marketUrl,int select,int app_name,int pleasewait,int feedBackMail,int description,int closeDrawable,int logoutButtonDrawable,int loginButtonDrawable,int close ) {
		this.close =act.getString(close);
		this.logoutButtonDrawable = logoutButtonDrawable;
		this.loginButtonDrawable = loginButtonDrawable;
		this.act = act;
		this.marketUrl = act.getString(marketUrl);
	 	this.select = act.getString(select);
	 	this.app_name = act.getString(app_name);
	 	this.pleasewait = act.getString(pleasewait);
	 	this.feedBackMail = act.getString(feedBackMail);
	 	this.description = act.getString(description);
	 	this.closeDrawable = closeDrawable;
	}
	public void show(){
		// The close label comes last; tapping it matches no branch and only dismisses the dialog.
		final String items[] = new String[] {"Mail", "Facebook","Twitter",close};
		 AlertDialog.Builder builder = new AlertDialog.Builder(act);
		    builder.setTitle(select);
		    builder.setItems(items,
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int item) {
		            	// Matching is by label text ignoring case, which is how "Mail" reaches the
		            	// "mail" branch.
		            	if("Facebook".equalsIgnoreCase(items[item]))
		            		shareFacebook();
		            	else if("Twitter".equalsIgnoreCase(items[item]))
		            		shareTwitter();
		            	else if("mail".equalsIgnoreCase(items[item]))
		            		shareMail();
		            			    
		              dialog.dismiss();
		               
		            }
		            
		        });
		   
		    AlertDialog alert = builder.create();
		   
		    alert.show();
	}
	
	private void gotoMarket(){
		String packageName = "packagename";
	    Uri uri = Uri.parse("market://search?q=pname:"+packageName+"pro");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		act.startActivity(goToMarket);
	}
	
	public void shareFacebook(){
		// The FacebookSharer constructor does the work; the new object is not kept.
		new FacebookSharer(act,marketUrl, app_name, description,closeDrawable,logoutButtonDrawable,loginButtonDrawable);
		
	}
	
	public void shareTwitter()
    {
           String text = app_name;
           String stringURL = marketUrl;
           String TwitterURL = "https://twitter.com/intent/tweet?text=";
           
           text = Uri.encode(text);
           // Both parts are URL-encoded so spaces or & in them cannot split the query; an app name
           // "My Light" becomes text=My%20Light followed by &url= and the encoded link.
           text += "&url=" + Uri.encode(stringURL);
           
           String fullURL = TwitterURL + text;
           
           
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fullURL));
            i.putExtra(Intent.EXTRA_TEXT, app_name);
            act.startActivity(i);

    }
	public void shareMail()
    {

		// Indeterminate and cancelable; it is dismissed once the chooser has been started from the
		// worker thread.
		final ProgressDialog myProgressDialog = ProgressDialog.show(act, pleasewait,pleasewait, true);
		myProgressDialog.setCancelable(true);
		new Thread() {
			public void run() {

				try{
					  final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					  emailIntent.setType("plain/text");
					  // The single empty recipient leaves the To field for the user to fill in.
					  emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
					  emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,app_name );
					  // The HTML becomes styled text: the app name in one block, then the store
					  // link as a clickable anchor showing the URL itself.
					  emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml("<div>"+app_name+"</div><div><a href=\""+marketUrl+"\">"+marketUrl+"</a></div>"));
					  act.startActivity(Intent.createChooser(emailIntent, "Send E-Mail"));
					  
					}
					catch(Exception ex){
						
					}
					
					if (myProgressDialog != null)
						myProgressDialog.dismiss();
					
			}
		}.start();
        
    }
	
	/**
	 * Same flow as shareMail, but addressed to feedBackMail with only a subject and no body.
	 */
	public void feedBack()
    {

		final ProgressDialog myProgressDialog = ProgressDialog.show(act, pleasewait,pleasewait, true);
		myProgressDialog.setCancelable(true);
		new Thread() {
			public void run() {

				try{
					  final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					  emailIntent.setType("plain/text");
					  emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { feedBackMail });
					  emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,app_name );
					  
					  act.startActivity(Intent.createChooser(emailIntent, "Send E-Mail"));
					  
					}
					catch(Exception ex){
						
					}
					
					if (myProgressDialog != null)
						myProgressDialog.dismiss();
					
			}
		}.start();
        
    }
	public String getMarketUrl() {
		return marketUrl;
	}
	public void setMarketUrl(String marketUrl) {
		this.marketUrl = marketUrl;
	}
	public String getSelect() {
		return select;
	}
	public void setSelect(String select) {
		this.select = select;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public String getPleasewait() {
		return pleasewait;
	}
	public void setPleasewait(String pleasewait) {
		this.pleasewait = pleasewait;
	}
	public String getFeedBackMail() {
		return feedBackMail;
	}
	public void setFeedBackMail(String feedBackMail) {
		this.feedBackMail = feedBackMail;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getClose() {
		return close;
	}
	public void setClose(String close) {
		this.close = close;
	}
	public int getCloseDrawable() {
		return closeDrawable;
	}
	public void setCloseDrawable(int closeDrawable) {
		this.closeDrawable = closeDrawable;
	}
	public int getLogoutButtonDrawable() {
		return logoutButtonDrawable;
	}
	public void setLogoutButtonDrawable(int logoutButtonDrawable) {
		this.logoutButtonDrawable = logoutButtonDrawable;
	}
	public int getLoginButtonDrawable() {
		return loginButtonDrawable;
	}
	public void setLoginButtonDrawable(int loginButtonDrawable) {
		this.loginButtonDrawable = loginButtonDrawable;
	}
	
 
}
