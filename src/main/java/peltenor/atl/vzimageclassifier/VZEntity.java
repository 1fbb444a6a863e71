package peltenor.atl.vzimageclassifier;

import android.graphics.Rect;

/**
 * Represents a classification result.
 */
public class VZEntity {

  /** Display name of the label. */
  String label_;

  /** Overall confidence score of the result. */
  float score_;
  /** The bounding box region corresponding to the detected object */
  Rect location_ = null;
    /**
     * Scene category. Constructors without one set SCENE_INVALID.
     */
    SceneDetector.SceneCategory category_id;

  /**
   * Set the label of the region which is stored in this class.
   * @param label The string corresponding to the class.
   */
  public void setLabel(String label) {
    this.label_ = label;
  }

  /**
   * Get the string label field of the regions.
   *
   */
  public String getLabel() {
    return this.label_;
  }

  public SceneDetector.SceneCategory getCategoryId(){
    return this.category_id;
  }

  public void setCategoryId(SceneDetector.SceneCategory category){
    this.category_id = category;
  }

  /**
   * Get the bounding box region of the result as left, top, right and bottom.
   */
  public Rect getRegion() {
    // Returns the stored Rect itself, so changing it changes this entity.
    return this.location_;
  }

  /**
   * Set the bounding box region of the result as left, top, right and bottom.
   */
  public void setRegion(Rect region) {
    this.location_ = region;
  }

  /** Get the score of the region result. */
  public float getScore() {
    return this.score_;
  }

  /**
   * Gets an empty 0,0,0,0 box rather than a null region.
   */
  public VZEntity(String label, float score) {
    this.label_ = label;
    this.score_ = score;
    location_ = new Rect(0, 0, 0, 0);
    category_id = SceneDetector.SceneCategory.SCENE_INVALID;
  }

  /**
   * The region is stored as given, so later changes to that Rect show here.
   */
  public VZEntity(String label, float score, Rect location) {
    this.label_ = label;
    this.score_ = score;
    this.location_ = location;
    category_id = SceneDetector.SceneCategory.SCENE_INVALID;
  }

  public VZEntity(String label, float score, Rect location, SceneDetector.SceneCategory sceneId) {
    this.label_ = label;
    this.score_ = score;
    this.location_ = location;
    this.category_id = sceneId;
  }

  /**
   * Takes right and bottom edges, not width and height: a box at left 10 with width 30 needs right
   * 40.
   */
  public VZEntity(String label, float score, int left, int top, int right, int bottom) {
    this.label_ = label;
    this.score_ = score;
    location_ = new Rect(left, top, right, bottom);
    category_id = SceneDetector.SceneCategory.SCENE_INVALID;
  }

  public VZEntity(String label, float score, int left, int top, int right, int bottom, SceneDetector.SceneCategory sceneId) {
    this.label_ = label;
    this.score_ = score;
    location_ = new Rect(left, top, right, bottom);
    this.category_id = sceneId;
  }
}
