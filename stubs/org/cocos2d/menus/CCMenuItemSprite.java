package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * A plain stand-in for the engine's sprite menu item: its images are its children, and only the one for its state
 * is visible: the disabled image while disabled, the selected image while held, else the normal image.
 */
public class CCMenuItemSprite extends CCMenuItem {
	private final CCSprite normalImage, selectedImage, disabledImage;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, CCSprite disabled, Object target, String selector) {
		super(target, selector);
		// In this stub a missing normal image fails at once, with an IllegalArgumentException
		// naming the selector.
		if (normal == null)
			throw new IllegalArgumentException("menu item " + selector + " has no normal image");
		normalImage = normal;
		selectedImage = selected;
		disabledImage = disabled;
		for (CCSprite image : new CCSprite[] { normal, selected, disabled })
			if (image != null && image.getParent() != this) {
				image.setAnchorPoint(CGPoint.ccp(0, 0));
				image.setPosition(0, 0);
				addChild(image);
			}
		setContentSize(normal.getContentSize());
		updateImages();
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, null, target, selector);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, CCSprite disabled, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, disabled, target, selector);
	}

	@Override
	public void setIsEnabled(boolean enabled) {
		super.setIsEnabled(enabled);
		updateImages();
	}

	@Override
	public void selected() {
		super.selected();
		updateImages();
	}

	@Override
	public void unselected() {
		super.unselected();
		updateImages();
	}

	@Override
	public void setOpacity(int opacity) {
		super.setOpacity(opacity);
		for (CCSprite image : new CCSprite[] { normalImage, selectedImage, disabledImage })
			if (image != null)
				image.setOpacity(opacity);
	}

	/**
	 * A state without its own image shows the normal one here, e.g. disabled with no disabled
	 * image.
	 */
	private void updateImages() {
		CCSprite shown = !isEnabled() && disabledImage != null ? disabledImage
				: isSelected() && selectedImage != null ? selectedImage : normalImage;
		for (CCSprite image : new CCSprite[] { normalImage, selectedImage, disabledImage })
			if (image != null)
				image.setVisible(false);
		shown.setVisible(true);
	}
}
