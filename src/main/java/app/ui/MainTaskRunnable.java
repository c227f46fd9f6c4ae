package app.ui;

import photo.music.video.memory.photo.maker.callerid.MainActivity;

public class MainTaskRunnable implements Runnable {
     public final MainActivity mainActivity;

     public MainTaskRunnable(MainActivity main) {
          this.mainActivity = main;
     }

     @Override
     public void run() {
          // adapter must be set on the activity before this runs.
          mainActivity.adapter.notifyDataSetChanged();
     }
}
