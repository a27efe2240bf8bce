package f;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Stand-in for appcompat's internal alert controller, which no served package exposes: its three
 * buttons (h, k, n), their messages (j, m, p), the dialog b and the handler D that dismisses it.
 */
public class e_2 {
    public Object b;
    public View h;
    public Message j;
    public View k;
    public Message m;
    public View n;
    public Message p;
    public Handler D;
}
