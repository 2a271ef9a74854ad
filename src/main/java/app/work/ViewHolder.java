/*
 * Holds references in Object-typed fields that two unrelated constructors fill differently. The
 * first stores work-execution objects: the application context in root, the task executor in
 * emptyView, the foreground processor in secondaryButton, the configuration in inputField, the
 * database in list, the spec in layout and the ArrayList in label, leaving primaryButton and tag
 * null. The second stores a layout's views under their matching names. Readers must cast each
 * field to the type its constructor used.
 */
package app.work;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class ViewHolder {

    public final Object root;
    public MaterialButton primaryButton;
    public final Object secondaryButton;
    public final Object emptyView;
    public final Object inputField;
    public final Object list;
    public final Object layout;
    public final Object label;
    /**
     * Not final, and only the second constructor assigns it.
     */
    public Object tag;

    public ViewHolder(Context context, Configuration configuration, TaskExecutor workTaskExecutor, ForegroundProcessor serviceHelper, WorkDatabase workDatabase, WorkSpec workSpec, ArrayList workSpecDependencyDao) {
        new WorkerParameters.RuntimeExtras();
        this.root = context.getApplicationContext();
        this.emptyView = workTaskExecutor;
        this.secondaryButton = serviceHelper;
        this.inputField = configuration;
        this.list = workDatabase;
        this.layout = workSpec;
        this.label = workSpecDependencyDao;
    }

    public ViewHolder(LinearLayout root,
                      MaterialButton primaryButton,
                      MaterialButton secondaryButton,
                      View emptyView,
                      TextInputEditText inputField,
                      RecyclerView list,
                      TextInputLayout layout,
                      TextView label,
                      TextView tag
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emptyView = emptyView;
        this.inputField = inputField;
        this.list = list;
        this.layout = layout;
        this.label = label;
        this.tag = tag;
    }
}
