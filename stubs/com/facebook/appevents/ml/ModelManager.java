// Stand-in for the SDK's model manager: a waiting model task records the file it gets.
package com.facebook.appevents.ml;

import java.io.File;
import java.util.List;

public class ModelManager {
    public static class TaskHandler {
        public File file;

        public static class Companion {
            public static void b(List<TaskHandler> tasks, File file) {
                for (TaskHandler t : tasks) {
                    t.file = file;
                }
            }
        }
    }
}
