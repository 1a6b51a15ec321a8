// Stand-in for the Facebook SDK's AppInviteContent: an invite. The stand-in dialog never shows
// it, so the app link and preview image set on it are not kept.
package com.facebook.share.model;

public final class AppInviteContent {

	private AppInviteContent(Builder builder) {
	}

	public static class Builder {

		public Builder setApplinkUrl(String applinkUrl) {
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(this);
		}
	}
}
