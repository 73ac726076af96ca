package editor.jewellery.Model;

/**
 * A task's result reply: the same flag and info as RechargeResponse.
 */
public class TaskEarnResponse extends RechargeResponse {
}
