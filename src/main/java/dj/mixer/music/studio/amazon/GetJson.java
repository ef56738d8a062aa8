/*
 * Fetches a JSON list of promoted apps on a background thread and shows the first four in a dialog
 * that cannot be dismissed by back or outside taps. The parsed list goes into the static
 * MainActivity.apps, and the dialog code and every click handler read it from there. The dialog is
 * built in a Runnable queued on the activity's UI thread, because doInBackground runs on a worker
 * thread and views may only be touched on the UI thread. Its exit button stops any of the
 * activity's eight media players that is playing and then finishes the activity.
 */
package dj.mixer.music.studio.amazon;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import dj.game.with.hip.hop.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * A raw AsyncTask, so its parameters and result are untyped; any arguments passed to execute are
 * ignored.
 */
class GetJson extends AsyncTask {

/**
 * The activity supplies the UI thread, the layout inflater, the shared animation and the players
 * stopped on exit.
 */
MainActivity context;

GetJson(MainActivity cont)
{
context = cont;
}
	
    // Loads the promoted apps list and shows the exit dialog with it
    @Override
    protected Object doInBackground(Object... params) {
    	try {
			// The system property apps.url, when set, replaces the built-in address, so a
			// different list can be served without changing code.
			URL url = new URL(System.getProperty("apps.url", "https://bit.ly/1JtxNcl"));
			URLConnection connection = url.openConnection();
		// The response is decoded with the platform default charset.
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic type List<ExitPropsBean>, so Gson
		// builds beans rather than untyped maps.
		Type listType = new TypeToken<List<ExitPropsBean>>() {
            }.getType();
                // If fetching or parsing throws, this assignment is skipped and apps keeps its
                // previous value. An empty body yields null, and the later get(0) call then throws
                // inside the UI catch.
                MainActivity.apps = gson.fromJson(in, listType);
                in.close();
            // The Runnable is only queued; doInBackground returns without waiting for the dialog.
            context.runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        try
						{
                    // Needs at least four entries, mapped in order to slots app1 to app4. A
                    // shorter list throws here, before the dialog is shown, since it could
                    // not be closed once shown.
                    String name1 = MainActivity.apps.get(0).getName();
                    String name2 = MainActivity.apps.get(1).getName();
                    String name3 = MainActivity.apps.get(2).getName();
                    String name4 = MainActivity.apps.get(3).getName();
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setView(context.getLayoutInflater().inflate(R.layout.exit_layout, null));
                    dialogBuilder.setCancelable(false);
                    final AlertDialog dialog = dialogBuilder.create();
                    // show() comes before the findViewById calls, because the inflated content is
                    // installed only when the dialog is shown, and lookups made earlier would
                    // return null.
                    dialog.show();
                    final LoaderImageView app1 = (LoaderImageView) dialog.findViewById(R.id.app1);
                    final LoaderImageView app2 = (LoaderImageView) dialog.findViewById(R.id.app2);
                    final LoaderImageView app3 = (LoaderImageView) dialog.findViewById(R.id.app3);
                    final LoaderImageView app4 = (LoaderImageView) dialog.findViewById(R.id.app4);
                    final ImageView exit = (ImageView) dialog.findViewById(R.id.exit);
                    final ImageView cancel = (ImageView)dialog.findViewById(R.id.cancel);
                    final TextView appname = (TextView)dialog.findViewById(R.id.app1name);
                    final TextView appname2 = (TextView)dialog.findViewById(R.id.app2name);
                    final TextView appname3 = (TextView)dialog.findViewById(R.id.app3name);
                    final TextView appname4 = (TextView)dialog.findViewById(R.id.app4name);
                    
                    appname.setText(name1);
                    appname2.setText(name2);
                    appname3.setText(name3);
                    appname4.setText(name4);
                    // The image string is passed unchanged to LoaderImageView.
                    app1.setImageDrawable(MainActivity.apps.get(0).getImage());
                    app2.setImageDrawable(MainActivity.apps.get(1).getImage());
                    app3.setImageDrawable(MainActivity.apps.get(2).getImage());
                    app4.setImageDrawable(MainActivity.apps.get(3).getImage());
                    // All four views share the single animation object held by the activity.
                    app1.startAnimation(context.animgetjson);
                    app2.startAnimation(context.animgetjson);
                    app3.startAnimation(context.animgetjson);
                    app4.startAnimation(context.animgetjson);
                    app1.setOnClickListener(new View.OnClickListener() {
 
                        @Override
                        public void onClick(View v) {
                            // The list is read when the tap happens, not when the dialog is built,
                            // so if apps is reassigned in the meantime the URL comes from the new
                            // list.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                          Uri.parse(MainActivity.apps.get(0).getUrl())));
                        }
                    });
                    app2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                          Uri.parse(MainActivity.apps.get(1).getUrl())));
                        }
                    });
                    app3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                          Uri.parse(MainActivity.apps.get(2).getUrl())));
                        }
                    });
                    app4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                          Uri.parse(MainActivity.apps.get(3).getUrl())));
                        }
                    });
                     exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	// Each player is null-checked first, since any of them may never have
                        	// been created, and only a player that is playing is stopped.
                        	if (context.leftdiskmp != null) {
                				if (context.leftdiskmp.isPlaying()) {
                					context.leftdiskmp.stop();
                				}
                			}
                			if (context.leftmp1 != null) {
                				if (context.leftmp1.isPlaying()) {
                					context.leftmp1.stop();
                				}
                			}
                			if (context.leftmp2 != null) {
                				if (context.leftmp2.isPlaying()) {
                					context.leftmp2.stop();
                				}
                			}
                			if (context.leftmp3 != null) {
                				if (context.leftmp3.isPlaying()) {
                					context.leftmp3.stop();
                				}
                			}
                			if (context.rightdiskmp != null) {
                				if (context.rightdiskmp.isPlaying()) {
                					context.rightdiskmp.stop();
                				}
                			}
                			if (context.rightmp1 != null) {
                				if (context.rightmp1.isPlaying()) {
                					context.rightmp1.stop();
                				}
                			}
                			if (context.rightmp2 != null) {
                				if (context.rightmp2.isPlaying()) {
                					context.rightmp2.stop();
                				}
                			}
                			if (context.rightmp3 != null) {
                				if (context.rightmp3.isPlaying()) {
                					context.rightmp3.stop();
                				}
                			}
                            // finish() closes the activity, and the dialog is then dismissed as
                            // well.
                            context.finish();
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog and leaves playback and the activity
                            // as they were.
                            dialog.dismiss();
                        }
                    });
					}
					catch(Exception e)
					{
						// Any failure while building the dialog, such as a missing view id or too
						// few entries, is printed and not rethrown.
						e.printStackTrace();
					}
                                          }
                    });

		} catch (MalformedURLException e) {
			// A bad address or a network failure is printed, and no dialog is queued.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			// A body that is not a list of apps, such as a web page, is handled the same way.
			e.printStackTrace();
		}

		// Null is returned on every path that reaches this line. The dialog is driven by the
		// queued Runnable, not by the task result.
		return null;
    }

} // End of GetJson class
