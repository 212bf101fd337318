/*
 * Adapts one ImpactArea to the WorldRegionHolder interface: the holder reports a single region,
 * and its four region getters ignore the index, answering from that same area or returning null
 * while no area is set.
 */
package hec2.watershed.impactarea;

import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;
import hec.watershed.model.ImpactArea;

import java.awt.Color;

class ImpactAreaRegionHolder
    implements WorldRegionHolder {

  //accessible from parent object.
  ImpactArea impactArea=null;
  final ImpactAreaExportAction owner;

  public ImpactAreaRegionHolder(ImpactAreaExportAction owner,ImpactArea impactArea) {
    this.owner=owner;
    this.impactArea = impactArea;
  }
  public WorldRegion getRegion(int index) {
    return (impactArea != null) ? impactArea.getRegion() : null;
  }
  public Color getRegionColor(int index) {
    return (impactArea != null) ? impactArea.getColor() : null;
  }
  public String getRegionName(int index) {
    return (impactArea != null) ? impactArea.getName() : null;
  }
  public String getRegionDescription(int index) {
    return (impactArea != null) ? impactArea.getDescription() : null;
  }
  /**
   * Fixed at one, so any index a caller passes maps to the single held area.
   */
  public int getRegionCount() {
    return 1;
  }

}
