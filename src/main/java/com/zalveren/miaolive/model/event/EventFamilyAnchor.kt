/*
 * Wraps a single mutable Anchor reference into one passable object.
 */
package com.zalveren.miaolive.model.event

import com.tg.base.model.Anchor

class EventFamilyAnchor(var anchor: Anchor)
