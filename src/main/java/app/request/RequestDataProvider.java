/*
 * Abstract source whose subclasses produce a Coil ImageRequest through build().
 */
package app.request;

public abstract class RequestDataProvider {
   public abstract coil.request.ImageRequest build();
}
