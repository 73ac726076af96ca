package editor.jewellery.Model;

/**
 * Body type of ApiInterface.GetToken, which nothing calls: the token is fetched by
 * BaseActivity.USession with a form-encoded post.
 */
public class TokenResponse {
}
